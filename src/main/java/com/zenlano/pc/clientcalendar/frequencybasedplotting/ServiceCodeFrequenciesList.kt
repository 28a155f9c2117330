package com.zenlano.pc.clientcalendar.frequencybasedplotting

import com.zenlano.pc.constants.DisciplineCodes

/**
 * A read-only list of [ServiceCodeFrequencies] that handles the order of insertion depending
 * on the discipline of the service code of each entry. Entries added through [add] are kept
 * grouped by discipline, following the order given by `disciplineOrder`.
 */
class ServiceCodeFrequenciesList(
    private val delegate: MutableList<ServiceCodeFrequencies> = mutableListOf()
) : List<ServiceCodeFrequencies> by delegate {

    /**
     * Disciplines not listed here sort after every listed one in add, because they fall outside
     * the later-discipline set of any listed discipline.
     */
    private val disciplineOrder = listOf(
        "SN",
        "HHA",
        "PT",
        "PTA",
        "OT",
        "COTA",
        "ST",
        "STA"
    )

    /**
     * Insert a [ServiceCodeFrequencies] entry in a position relative to the
     * disciplines of the items already in the list.
     *
     * Let the input `addition` have a discipline `D`. The disciplines of `disciplineOrder`
     * are separated into 2 categories:
     *
     * Category 1) `D` and every discipline that appears earlier than `D` in the order.
     *
     * Category 2) Every discipline that appears later than `D` in the order.
     *
     * The addition is inserted after the leading run of entries whose discipline
     * is in Category 1 and not in Category 2.
     *
     * i.e. (order of discipline is [SN, HHA, PT, PTA, OT, COTA, ST, STA])
     * list before: [] -> add 'PT' to list -> [PT]
     * list before: [PT] -> add 'SN' to list -> [SN, PT]
     * list before: [SN, PT] -> add 'OT' to list -> [SN, PT, OT]
     * list before: [SN, PT, OT] -> add 'HHA' to list -> [SN, HHA, PT, OT]
     */
    fun add(addition: ServiceCodeFrequencies) {
        val additionDiscipline = addition.serviceCode.discipline

        // This set includes D itself, so a new entry lands after existing entries of the same
        // discipline, keeping their insertion order. For a D outside the order, it holds every
        // listed discipline plus D.
        val participantsInPosition1 = disciplineOrder
            .takeWhile { it != additionDiscipline }
            .plus(additionDiscipline)
            .toSet()

        // This drops as many disciplines as the first set holds. When D is not in the order, that
        // is the whole order, so this set is empty.
        val participantsInPosition2 = disciplineOrder
            .drop(participantsInPosition1.size)
            .toSet()

        var insertPosition = 0

        // Scanning stops at the first entry of a later discipline and never checks entries past
        // it, so the position relies on the list already being grouped.
        while (
            insertPosition < size &&
            get(insertPosition).serviceCode.discipline in participantsInPosition1 &&
            get(insertPosition).serviceCode.discipline !in participantsInPosition2
        ) {
            insertPosition++
        }

        delegate.add(insertPosition, addition)
    }

    /**
     * Attempt to insert multiple additions to this list using the same logic from [add].
     */
    fun addAll(additions: List<ServiceCodeFrequencies>) {
        // Each addition is placed against the list as it stands after the earlier ones, so
        // additions of the same discipline keep their given order.
        additions.forEach(this::add)
    }

    /**
     * Replaces the item at the specified [index] within the collection.
     */
    fun replaceAt(index: Int, replacement: ServiceCodeFrequencies) {
        // The replacement goes at index as given, without the discipline ordering that add
        // applies.
        delegate[index] = replacement
    }

    fun removeAt(index: Int) {
        delegate.removeAt(index)
    }

    fun clear() {
        delegate.clear()
    }

    /**
     * Helper to determine if an assignment for [visitDiscipline] is allowed.
     *
     * Returns false only when the list already holds an element matching [visitDiscipline]
     * and an element with discipline [DisciplineCodes.HHA.Code]; otherwise returns true.
     */
    fun canAdd(visitDiscipline: String): Boolean =
        this.find { it.serviceCode.discipline == visitDiscipline } == null ||
            this.find { it.serviceCode.discipline == DisciplineCodes.HHA.Code } == null
}
