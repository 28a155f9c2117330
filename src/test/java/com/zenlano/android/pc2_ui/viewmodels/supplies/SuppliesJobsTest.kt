/*
 * Checks what a visit's supply order saves, driving the supply screens' view models and
 * SuppliesRepository together over a database renewed into the test's folder. setUp renews the
 * state, registers an application, switches the visit format, starts visit 9001, makes the state
 * current and readies the repository's data, all before the repository is built; tearDown undoes
 * the registrations and closes the database. The helpers do what the screens do: typeScreen and
 * addPackages pass packages through the supply-type view model and back into the requisition view
 * model, and chooseDeliveryMethod sets the first method offered. Each test then saves through
 * saveOrCloseSupplies and reads the rows back with the query classes.
 */
package com.zenlano.android.pc2_ui.viewmodels.supplies

import com.zenlano.android.pc.db.query.PatientSuppliesQuery
import com.zenlano.android.pc.db.query.PatientSupplyOrdersQuery
import com.zenlano.android.pc2_data.repository.supplies.SuppliesRepository
import com.zenlano.android.pc2_ui.StandInPatient.Companion.answering
import com.zenlano.android.pc2_ui.StandInPatient.Companion.waitFor
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.ISettings
import com.zenlano.interfaces.constants.Constants
import com.zenlano.pc.business.StandInApp
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.NotesHelper
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.SupplyFilter
import com.zenlano.pc.business.SupplyHelper
import com.zenlano.pc.business.SupplyRequisitionDetail
import com.zenlano.pc.business.presenters.FakeView
import com.zenlano.pc.business.supply.PickerItemSupplyFilter
import com.zenlano.pc.business.supply.SupplyFilterObj
import com.zenlano.pc.interfaces.IPCApplication
import com.zenlano.pc.interfaces.lw.SupplyDeliveryMethods
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * Ordering supplies for a visit through the requisition and supply-type view models and the
 * repository, as the supply screens join them, over the seed's supplies as the renew brings them.
 * (Picking supplies on the screens is proved from the program's start by WoundsAndSuppliesFromTheStartTest.)
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class SuppliesJobsTest {
    /**
     * A new folder for each test, handed to StandInApp.renewed, so each test gets its own folder
     * root.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Set in setUp before every test and closed in tearDown.
     */
    private lateinit var db: IDatabase
    private lateinit var pcState: PCState
    private lateinit var repo: SuppliesRepository

    @Before
    fun setUp() {
        // the seed's supplies and the episode's ordered wound care, renewed from the stand-in server
        pcState = StandInApp.renewed(folder.root)
        // Settings built by answering from an empty map; the application built next returns them
        // from getSettings.
        val settings = answering<ISettings>(emptyMap())
        // Registered before the visit starts, and cleared with null in tearDown so a later test
        // does not find it.
        BusinessApplication.setApplication(answering<IPCApplication>(mapOf("getSettings" to settings)))
        db = pcState.database
        // A recertification visit, whose format lets supplies be added.
        FakeView.exec(db, "UPDATE ServiceCodes SET PointCareFormat = 'C'")
        // Visit 9001 is the csvid the saved rows are checked against; episode 5001 is the one the
        // queries read.
        FakeView.startVisit(pcState, 9001)
        PCState.setCurrentPCState(pcState)
        // Readies the repository's data for visit 9001 with an empty list, after the state is
        // current and before the repository is built.
        SuppliesRepository.updateDataForVisit(9001, emptyList())
        repo = SuppliesRepository(pcState, db)
    }

    @After
    fun tearDown() {
        // Cleared in the reverse order of setUp, so the next test starts with no current state or
        // application.
        PCState.setCurrentPCState(null)
        BusinessApplication.setApplication(null)
        db.close()
    }

    /**
     * Each call builds a fresh view model with its own SupplyRequisitionModel, so a second
     * instance in a test loads only what the first one saved.
     */
    private fun mainViewModel() = SupplyMainViewModel(pcState, repo, SupplyRequisitionModel(pcState, repo)).apply {
        // Unconfined runs the view model's IO work on the calling thread until its first
        // suspension, so the waitFor calls see the results soon after each call.
        ioDispatcher = Dispatchers.Unconfined
    }

    /** The supply-type screen as the requisition screen opens it. */
    private fun typeScreen(main: SupplyMainViewModel): SupplyTypeViewModel {
        // A type screen with its own SupplyHelper and requisition model, sharing pcState and repo
        // with the main view model.
        val types = SupplyTypeViewModel(pcState, repo, SupplyHelper(pcState, db), SupplyRequisitionModel(pcState, repo))
        types.ioDispatcher = Dispatchers.Unconfined
        // Takes the main view model's category ids, so main must already be loaded; each test
        // waits on getSupplyTypes before it gets here.
        types.categoryListIds = main.categoriesIds
        types.loadSupplies(SupplyFilterObj(false, false))
        // The package list fills asynchronously; it holds header rows as well as packages, and
        // addPackages skips the headers.
        waitFor { types.supplyPackagesWithDetails.value!!.isNotEmpty() }
        // What the requisition screen hands over: its supply types and packages are checked.
        types.setSelectedSupplyTypes(main.supplyTypes.value)
        // orEmpty turns a null list of active requisitions into an empty selection on the first
        // open.
        types.setSelectedPackages(main.getActiveSupplyRequisitions.orEmpty())
        return types
    }

    /** Picks the packages on the supply-type screen and hands them back, as the type screen does. */
    private fun addPackages(main: SupplyMainViewModel, vararg spids: Int) {
        // A new type screen on each call, so it starts from main's current supply types and
        // packages.
        val types = typeScreen(main)
        spids.forEach { spid ->
            types.onSupplyClicked(types.supplyPackagesWithDetails.value!!.first { it.supplyPackage.SP_spid == spid && !it.isHeader }, false)
        }
        // The order matters: the type screen backs up its data, main refreshes the supply types it
        // shows, then main takes the selected packages as its requisition list.
        types.backupSupplyData()
        main.refreshSupplyTypesAdded()
        main.updateRequisitionList(types.getSelectedPackages()!!.toMutableList())
        // Waits until there is at least one requisition for each package; when a package of a new
        // type is added, the caller waits for the extra supply type on its own.
        waitFor { main.getSupplyRequisitions().value!!.size >= spids.size }
    }

    /**
     * Puts the first delivery method offered for the package in place of the detail's first method
     * key, and returns the key that comes first afterwards.
     */
    private fun chooseDeliveryMethod(main: SupplyMainViewModel, detail: SupplyRequisitionDetail): SupplyDeliveryMethods {
        val offered = main.getDeliveryMethods(detail.pkg)
        // getDeliveryMethods returns an observable that is filled asynchronously.
        waitFor { offered.value != null }
        main.updateDeliveryMethod(detail.deliveryMethodQuantities.keys.first(), offered.value!!.first(), detail)
        // Read again after the update, so the caller gets the method that is now in the detail.
        return detail.deliveryMethodQuantities.keys.first()
    }

    /**
     * Seven boxes of package 201 saved with a par note and a comment; the rows and note are
     * checked, then the screen is opened again.
     */
    @Test
    fun suppliesOrderedForTheVisitAreSavedWithTheirParExceptionNote() {
        val main = mainViewModel()
        main.loadSupplies()
        // One supply type, the episode's ordered one, before any package is added.
        waitFor { main.getSupplyTypes().value?.size == 1 }

        addPackages(main, 201)
        val gauze = main.getSupplyRequisitions().value!!.single()
        val method = chooseDeliveryMethod(main, gauze)
        assertEquals("Vendor ships to client", method.getdescription())
        // INPUT sets the amount to 7 as typed.
        main.changeAmountToRequisition(gauze, method, SupplyMainViewModel.ChangeType.INPUT, 7)
        // 70 units for 7 boxes is 10 units a box, and 17.5 for 7 boxes is 2.5 a box.
        waitFor { main.getTotalUnits().value == 70 }
        assertEquals(17.5, main.getTotalCost().value!!, 0.001)

        // Seven boxes are over the par level of five: the note's details are asked for.
        val filler = main.getParFillerText(gauze)
        // dropLast(1) cuts the filler's last character and the reason takes its place; the saved
        // note is later checked to end with this reason.
        gauze.noteParException = filler.dropLast(1) + "Heavy drainage after debridement"
        // Saved on the order row and read back below with getcomments.
        main.noteComment.value = "Leave at the side door"
        main.saveOrCloseSupplies()
        // The save status is posted asynchronously.
        waitFor { main.saveStatus.value == Constants.ResponseStatus.SUCCESS }

        // Orders for episode 5001 and visit 9001, current as of now.
        val saved = PatientSupplyOrdersQuery(db).loadSupplyRequsitionsCurrentInVisit(5001, 9001, HDateTime())
        assertEquals(1, saved.size)
        assertEquals(1, saved[0].getdeliverymethodid())
        // Vendor 7, named Acme Medical, is the vendor of package 201.
        assertEquals(7, saved[0].getvendorid())
        assertEquals("Leave at the side door", saved[0].getcomments())
        assertEquals("Acme Medical", saved[0].getname())
        // A single detail: package 201, quantity 7.
        assertEquals(listOf(201 to 7), saved[0].DetailsList.map { it.getpackageid() to it.getquantity() })
        // The note is found by a tag built from vendor 7 and package 201.
        val note = NotesHelper(db, pcState).loadNoteByTag(5001, 9001, 40, SupplyHelper.generateSupplyRequisitionNoteTag(7, 201))
        assertTrue(note!!.noteText.endsWith("Heavy drainage after debridement"))

        // Opened again, the screen shows the saved package with its quantity and note.
        val again = mainViewModel()
        // A fresh view model, so what it shows comes from the database and not from the first
        // instance.
        again.loadSupplies()
        waitFor { again.getSupplyRequisitions().value!!.isNotEmpty() }
        val loaded = again.getSupplyRequisitions().value!!.single()
        // One delivery method, holding quantity 7.
        assertEquals(listOf(7), loaded.deliveryMethodQuantities.values.toList())
        // The loaded note is the whole saved note text, filler included.
        assertEquals(note.noteText, loaded.noteParException)
    }

    /**
     * Six boxes, over the par level, with no details written into the note: the save is refused
     * and nothing is written.
     */
    @Test
    fun quantityOverParWithoutDetailsIsNotSaved() {
        val main = mainViewModel()
        main.loadSupplies()
        waitFor { main.getSupplyTypes().value?.size == 1 }
        addPackages(main, 201)
        val gauze = main.getSupplyRequisitions().value!!.single()
        val method = chooseDeliveryMethod(main, gauze)
        main.changeAmountToRequisition(gauze, method, SupplyMainViewModel.ChangeType.INPUT, 6)
        // The filler text is fetched but nothing is put into noteParException.
        main.getParFillerText(gauze)

        main.saveOrCloseSupplies()

        // INVALID instead of SUCCESS.
        waitFor { main.saveStatus.value == Constants.ResponseStatus.INVALID }
        // The par error map holds REPLACE_ASTERISK for this detail.
        assertEquals(RequiredError.REPLACE_ASTERISK, main.observeParError().value!![gauze])
        // No order at all for episode 5001.
        assertTrue(PatientSupplyOrdersQuery(db).loadByEpiid(5001, HDateTime()).isEmpty())
    }

    /**
     * Two packages saved, then 202 removed after the screen is opened again: only 201 is left.
     */
    @Test
    fun removedPackageIsDeletedFromTheSavedRequisition() {
        val main = mainViewModel()
        main.loadSupplies()
        waitFor { main.getSupplyTypes().value?.size == 1 }
        addPackages(main, 201, 202)
        // Each requisition gets the first method offered before the save.
        main.getSupplyRequisitions().value!!.forEach { chooseDeliveryMethod(main, it) }
        main.saveOrCloseSupplies()
        waitFor { main.saveStatus.value == Constants.ResponseStatus.SUCCESS }
        // Two order rows: 201 is Acme Medical's and 202 is Beta Supply's, as the filter test
        // shows, so each vendor has its own order.
        assertEquals(2, PatientSupplyOrdersQuery(db).loadByEpiid(5001, HDateTime()).size)

        val again = mainViewModel()
        again.loadSupplies()
        waitFor { again.getSupplyRequisitions().value!!.size == 2 }
        // Removed by SpID on the instance loaded from the database.
        again.removeSupplyPackage(again.getSupplyRequisitions().value!!.first { it.SpID == 202 })
        again.saveOrCloseSupplies()
        waitFor { again.saveStatus.value == Constants.ResponseStatus.SUCCESS }

        val left = PatientSupplyOrdersQuery(db).loadByEpiid(5001, HDateTime())
        // The details of all remaining orders hold only package 201.
        assertEquals(listOf(201), left.flatMap { it.DetailsList }.map { it.getpackageid() })
    }

    /**
     * SupplyFilter goes straight to SupplyHelper without view models; ordered types, formulary,
     * wound care, vendor and search text each narrow the list.
     */
    @Test
    fun filterNarrowsTheAvailablePackages() {
        val helper = SupplyHelper(pcState, db)
        val filter = SupplyFilter(db, pcState)
        // The episode has an ordered supply type, so the default list keeps to it.
        assertTrue(filter.hasOrderedSupplyTypes())
        // Only the ordered supply type (wound care), from every vendor.
        assertEquals(listOf(201, 202), helper.getAvailableSupplyPackagesForRequisition(filter).map { it.SP_spid })

        filter.FormularyOnly = true
        // Of the two, only 201 is on the formulary.
        assertEquals(listOf(201), helper.getAvailableSupplyPackagesForRequisition(filter).map { it.SP_spid })

        filter.FormularyOnly = false
        // With ordered supplies ignored, wound care only leaves 201 alone.
        filter.setIgnoreOrderedSupplies(true)
        filter.WoundCareOnly = true
        assertEquals(listOf(201), helper.getAvailableSupplyPackagesForRequisition(filter).map { it.SP_spid })

        filter.WoundCareOnly = false
        // onEach marks Beta Supply selected and every other vendor not, and the same list becomes
        // the selected vendors.
        filter.selectedVendors = filter.supplyVendorAsPickerItems.onEach { it.Selected = it.Name == "Beta Supply" }
        assertEquals(listOf(202), helper.getAvailableSupplyPackagesForRequisition(filter).map { it.SP_spid })
        assertEquals("Beta Supply", filter.selectedVendorsAsDisplayString)

        // Vendors go back to unfiltered while ordered supplies are still ignored, so 203, of
        // another supply type, can match the search.
        filter.updateToUnfilteredVendors()
        filter.SearchText = "ostomy"
        assertEquals(listOf(203), helper.getAvailableSupplyPackagesForRequisition(filter).map { it.SP_spid })
    }

    /**
     * Under format 'B' the type screen offers only the episode's supply type, id 1.
     */
    @Test
    fun visitWhoseFormatAddsNoSupplyTypesOffersOnlyTheEpisodesOnes() {
        FakeView.exec(db, "UPDATE ServiceCodes SET PointCareFormat = 'B'")
        // Reloads the patient, episode and visit 9001 after the update, so the state reads format
        // 'B'.
        pcState.refreshPatientEpisodeAndVisit(9001)
        val main = mainViewModel()
        main.loadSupplies()
        waitFor { main.getSupplyTypes().value?.size == 1 }

        // Only type 1; under format 'C' the next test adds a package of type 2.
        assertEquals(listOf<Int?>(1), typeScreen(main).supplyTypes.map { it.supplyTypeID })
    }

    /**
     * A package of another supply type orders that type for the episode when the order is saved.
     */
    @Test
    fun packageOfAnotherSupplyTypeOrdersThatTypeForTheEpisode() {
        val main = mainViewModel()
        main.loadSupplies()
        waitFor { main.getSupplyTypes().value?.size == 1 }
        addPackages(main, 203)
        // The added package brings its type in: two supply types now.
        waitFor { main.getSupplyTypes().value?.size == 2 }
        chooseDeliveryMethod(main, main.getSupplyRequisitions().value!!.single())

        main.saveOrCloseSupplies()
        waitFor { main.saveStatus.value == Constants.ResponseStatus.SUCCESS }

        // The episode's patient supply rows with transtype 'A'.
        val added = PatientSuppliesQuery(db).loadByEpiid(5001).filter { it.gettranstype() == 'A' }
        // One such row, supply type 2, for visit 9001.
        assertEquals(listOf(2 to 9001), added.map { it.supplyTypeID to it.getcsvid() })
        assertEquals(listOf(203), PatientSupplyOrdersQuery(db).loadByEpiid(5001, HDateTime()).flatMap { it.DetailsList }.map { it.getpackageid() })
    }

    /**
     * The type screen's filter marks rows isFiltered instead of removing them from the list.
     */
    @Test
    fun filterOnTheSupplyTypeScreenLeavesThePackagesItAllows() {
        val main = mainViewModel()
        main.loadSupplies()
        waitFor { main.getSupplyTypes().value?.size == 1 }
        val types = typeScreen(main)
        // Kept so the reload can be detected by reference.
        val before = types.supplyPackagesWithDetails.value

        val acmeOnly = listOf(PickerItemSupplyFilter("Acme Medical", true), PickerItemSupplyFilter("Beta Supply", false))
        types.loadSupplies(SupplyFilterObj(false, true, acmeOnly, false, true))
        // !== waits for a different list object, not for different content.
        waitFor { types.supplyPackagesWithDetails.value !== before }

        // filterCount is text.
        assertEquals("2", types.filterCount.value)
        val shown = types.supplyPackagesWithDetails.value!!.filter { !it.isHeader && !it.isFiltered }
        // Acme Medical's 201 and 203 stay shown; Beta Supply's 202 is filtered.
        assertEquals(setOf(201, 203), shown.map { it.supplyPackage.SP_spid }.toSet())
    }
}
