package com.ixtaria.messenger.entity;

/**
 * A row of a sorted contact list.
 */
public class SortModel {
}
