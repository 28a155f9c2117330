package com.zenlano.pc.business

import com.zenlano.android.pc.datasource.DisciplinesDataSource

class MultiDisciplinesModel(
    private val mDataSource: DisciplinesDataSource,
    private val mAllAgentDisciplineCodes: List<String>
    ) {

    /**
     * mutableMapOf keeps insertion order, so positions in the returned descriptions match
     * getDisciplineIdByIndex.
     */
    private var mDisciplineDescriptionById = mutableMapOf<Int, String>()

    // Caches the descriptions of the given disciplines and returns all cached descriptions
    fun getDisciplineDescriptionsByDisciplineIds(disciplineIds: List<Int>): List<String> {
        // Entries build up across calls. A repeated id overwrites its description but keeps its
        // position.
        mDataSource.getDisciplinesByDisciplineCodes(disciplineIds).map {
            mDisciplineDescriptionById[it.id] = it.desc
        }

        return if (mDisciplineDescriptionById.isEmpty()) {
            ArrayList<String>()
        } else {
            ArrayList(mDisciplineDescriptionById.values)
        }
    }

    // Returns the discipline id at the given position of the cached descriptions
    fun getDisciplineIdByIndex(index: Int): Int {
        // index must be below the number of cached ids, else IndexOutOfBoundsException.
        return ArrayList(mDisciplineDescriptionById.keys)[index]
    }

    fun getDisciplineIdsByDisciplineCodes(): List<Int> = mDataSource.getDisciplineIdsByDisciplineCodes(mAllAgentDisciplineCodes)

    fun getCountOfAgentDisciplineCodes(): Int {
        return mAllAgentDisciplineCodes.size
    }
}
