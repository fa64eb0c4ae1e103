/*
 * Holds two static arrays of three chapter labels each; the static block replaces the initial
 * empty arrays, and both stay public and reassignable.
 */
package com.ralbevel.science.notes.research.methods.app.db;

public class Chapternames {
    public static String[] Dnames = new String[3];
    public static String[] ques = new String[3];
   
	static {
	   Dnames=new String[]
	   { 
			   "Chapter 1",
			   "Chapter 2",
			   "Chapter 3"
		   	
	   };
	   ques=new String[]
		   {
			   "Chapter 1",
			   "Chapter 2",
			   "Chapter 3"
			   
		   };

	}
}
