package cn.raltetor.tianfangcatering.module.activities.questionfeedback;

/**
 * Reply of pQuestionSubmit (sending an opinion); no screen reads it.
 */
public class QuestionSubmitBean {
}
