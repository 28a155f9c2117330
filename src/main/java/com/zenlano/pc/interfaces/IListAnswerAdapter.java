/*
 * Extends the base view contract with operations keyed by a question id: reading an answer's text,
 * setting a row value as a string, int or boolean, moving next or previous, refreshing, jumping to
 * a question, and replacing selected text.
 */
package com.zenlano.pc.interfaces;

import com.zenlano.interfaces.IBaseView;

public interface IListAnswerAdapter extends IBaseView
{
     public  String getAnswerText(int qid) ;      
     public  void setAnswerRow(int qid, int gid, String value) ;
     public void setAnswerRow(int qid, int gid, int value);
     public void setAnswerRow(int qid, int gid, boolean value);      
     
     public  void next(int qid, Object ref, boolean value) ;
     public  void previous(int qid, Object ref, boolean value)  ;
     public  void refresh(int qid, Object ref, boolean value) ;
     public  void jumpToQuestion(int qid, Object ref, boolean value) ;     

     public void replaceAnswerTextSelection(int qid, String selectedText);

}
