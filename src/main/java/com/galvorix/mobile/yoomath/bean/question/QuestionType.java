package com.galvorix.mobile.yoomath.bean.question;

import java.io.Serializable;

/**
 * 试题类型; the app reads none of its fields.
 */
public class QuestionType implements Serializable {
}
