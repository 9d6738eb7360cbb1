package com.galtevo.model;

/**
 * Element type of ModelRequestForGetList's "DSREntries" list; no caller reads its fields.
 */
public class DSREntriesModel {
}
