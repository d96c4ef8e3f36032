package com.galvorix.mobile.yoomath.bean.homework;

import java.io.Serializable;
import java.util.ArrayList;

public class Ret implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * clazzCount and historyCount are Strings, not numbers. Parse them before any arithmetic.
	 */
	private String clazzCount;
	private History history;
	private String historyCount;
	private ArrayList<Todo> todo;

	/**
	 * history starts with null items, because History gives that field no default.
	 */
	public Ret() {
		history = new History();
		todo = new ArrayList<>();
	}

	public String getClazzCount() {
		return clazzCount;
	}

	public History getHistory() {
		return history;
	}

	public String getHistoryCount() {
		return historyCount;
	}

	public ArrayList<Todo> getTodo() {
		return todo;
	}

	public void setClazzCount(String clazzCount) {
		this.clazzCount = clazzCount;
	}

	public void setHistory(History history) {
		this.history = history;
	}

	public void setHistoryCount(String historyCount) {
		this.historyCount = historyCount;
	}

	public void setTodo(ArrayList<Todo> todo) {
		this.todo = todo;
	}

}
