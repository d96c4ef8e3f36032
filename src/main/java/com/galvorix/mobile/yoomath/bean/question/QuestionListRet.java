/*
 * Carries one page of question data: paging values, a done flag, a paper id, and three lists
 * holding list items, bare questions and paper question items. All three lists start empty and
 * non-null. paperQuestions uses the same QuestionListItem type as items, so the same item handling
 * applies to both.
 */
package com.galvorix.mobile.yoomath.bean.question;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 试题列表类
 *
 */
public class QuestionListRet implements Serializable {
    /** 
     * 当前页
     */
	private String currentPage;
    /** 
     * 页总数
     */
	private String totalPage;
    /** 
     * 总试题数
     */
	private String total;
    /** 
     * 每页条数
     */
	private String pageSize;
    /** 
     * 是否完成
     */
	private boolean done;
    /** 
     * 试题条目列表
     */
	private ArrayList<QuestionListItem> items = new ArrayList<QuestionListItem>();
    /** 
     * 试题列表
     */
	private ArrayList<Question> questions = new ArrayList<Question>();
    /** 
     * 试卷id
     */
	private String paperId;
    /** 
     * 试卷试题列表
     */
	private ArrayList<QuestionListItem> paperQuestions = new ArrayList<QuestionListItem>();

	/**
	 * All paging values are strings and default to null. Checking whether currentPage "2" is below
	 * totalPage "5" needs a null check and parsing of both values first.
	 */
	public String getCurrentPage() {
		return currentPage;
	}

	public ArrayList<QuestionListItem> getItems() {
		return items;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getPaperId() {
		return paperId;
	}

	public ArrayList<QuestionListItem> getPaperQuestions() {
		return paperQuestions;
	}
	
	/**
	 * Returns the stored list itself, so callers that append to it modify this object.
	 */
	public ArrayList<Question> getQuestions() {
		return questions;
	}

	public String getTotal() {
		return total;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public boolean isDone() {
		return done;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public void setItems(ArrayList<QuestionListItem> items) {
		this.items = items;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public void setPaperQuestions(ArrayList<QuestionListItem> paperQuestions) {
		this.paperQuestions = paperQuestions;
	}

	public void setQuestions(ArrayList<Question> questions) {
		this.questions = questions;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}
	
}
