/*
 * Named group of SMSForm entries. The list passed in or set is stored by reference and returned as
 * is, so changes made through getListSMSForm show in this object; it stays null after the
 * no-argument constructor.
 */
package com.ixtaria.messenger.entity;

import java.util.ArrayList;

public class SetsSMSForm {

    private String nameSetsSMSForm;
    private ArrayList<SMSForm> listSMSForm;

    public SetsSMSForm() {
    }

    public SetsSMSForm(String nameSetsSMSForm, ArrayList<SMSForm> listSMSForm) {
        this.nameSetsSMSForm = nameSetsSMSForm;
        this.listSMSForm = listSMSForm;
    }

    public ArrayList<SMSForm> getListSMSForm() {
        return this.listSMSForm;
    }

    public void setListSMSForm(ArrayList<SMSForm> listSMSForm) {
        this.listSMSForm = listSMSForm;
    }

    public String getNameSetsSMSForm() {
        return this.nameSetsSMSForm;
    }

    public void setNameSetsSMSForm(String nameSetsSMSForm) {
        this.nameSetsSMSForm = nameSetsSMSForm;
    }
}
