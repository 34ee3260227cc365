/*
 * Simple form entry that pairs an int id with text content and an int gravity value; the
 * no-argument constructor leaves content null and both ints zero until setters run.
 */
package com.ixtaria.messenger.entity;

public class SMSForm {
    private int id;
    private String content;
    private int gravity;

    public SMSForm() {
    }

    public SMSForm(int id, String content, int gravity) {
        this.id = id;
        this.content = content;
        this.gravity = gravity;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGravity() {
        return this.gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getId() { return this.id; }

    public void setId(int id) { this.id = id; }
}
