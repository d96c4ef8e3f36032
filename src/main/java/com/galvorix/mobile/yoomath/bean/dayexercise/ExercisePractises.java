/*
 * Holds a list of DayExerciseListItem entries and a cursor string, in the same shape as
 * CollectListRet.
 */
package com.galvorix.mobile.yoomath.bean.dayexercise;

import java.io.Serializable;
import java.util.ArrayList;

public class ExercisePractises implements Serializable {

	/**
	 * Non-null from construction; the setter replaces the reference without copying.
	 */
	private ArrayList<DayExerciseListItem> items = new ArrayList<>();
	private String cursor;

	public String getCursor() {
		return cursor;
	}

	public ArrayList<DayExerciseListItem> getItems() {
		return items;
	}

	public void setCursor(String cursor) {
		this.cursor = cursor;
	}

	public void setItems(ArrayList<DayExerciseListItem> items) {
		this.items = items;
	}

}
