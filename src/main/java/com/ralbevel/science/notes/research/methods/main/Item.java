package com.ralbevel.science.notes.research.methods.main;

/**
 * The element type of the list fragments' unused data fields.
 */
public class Item
{
}
