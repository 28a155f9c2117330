/*
 * Chooses the answer data source for a form question type. Height and weight questions both get a
 * new VitalSignAnswerDataSource, and every other type throws a RuntimeException, so callers must
 * pass only those two types.
 */
package com.zenlano.pc.business.formrunner

import com.zenlano.interfaces.IApplication
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType

object VitalSignAnswerDataSourceFactory {

    fun getVitalSignAnswerDataSource(questionType: FormRunnerQuestionType, db: IDatabase, app: IApplication): VitalSignAnswerDataSource {
        return when (questionType) {
            FormRunnerQuestionType.VITAL_SIGN_HEIGHT,
            FormRunnerQuestionType.VITAL_SIGN_WEIGHT -> {
                VitalSignAnswerDataSource(db, app)
            }
            else -> throw RuntimeException("Question Type Not Implemented")
        }
    }
}
