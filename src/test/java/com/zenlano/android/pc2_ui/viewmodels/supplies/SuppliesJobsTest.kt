package com.zenlano.android.pc2_ui.viewmodels.supplies

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.zenlano.android.pc.db.query.PatientSuppliesQuery
import com.zenlano.android.pc.framework.MVVMViewRegistry
import com.zenlano.android.pc2_ui.PatientHostApplication
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.ui.supplies.SupplyMainActivity
import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeActivity
import com.zenlano.android.pc.db.query.PatientSupplyOrdersQuery
import com.zenlano.android.pc2_data.repository.supplies.SuppliesRepository
import com.zenlano.android.pc2_ui.StandInPatient
import com.zenlano.android.pc2_ui.StandInPatient.Companion.answering
import com.zenlano.android.pc2_ui.StandInPatient.Companion.waitFor
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.ISettings
import com.zenlano.interfaces.MVVMViewType
import com.zenlano.interfaces.constants.Constants
import com.zenlano.pc.business.StandInApp
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.NotesHelper
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.SupplyFilter
import com.zenlano.pc.business.SupplyHelper
import com.zenlano.pc.business.SupplyRequisitionDetail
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.time.Duration

/**
 * Ordering supplies for a visit through the requisition and supply-type view models and the
 * repository, as the supply screens join them, over a database built from the program's schema.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class SuppliesJobsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var patient: StandInPatient
    private lateinit var db: IDatabase
    private lateinit var pcState: PCState
    private lateinit var repo: SuppliesRepository

    @Before
    fun setUp() {
        val settings = answering<ISettings>(emptyMap())
        BusinessApplication.setApplication(answering<IPCApplication>(mapOf("getSettings" to settings)))
        patient = StandInPatient(folder.root)
        db = patient.db
        pcState = patient.pcState
        // A recertification visit, whose format lets supplies be added.
        patient.exec("UPDATE ServiceCodes SET PointCareFormat = 'C'")
        pcState.refreshPatientEpisodeAndVisit(9001)
        PCState.setCurrentPCState(pcState)
        SuppliesRepository.updateDataForVisit(9001, emptyList())
        patient.exec("INSERT INTO SupplyTypes (SupplyTypeID, Description, active) VALUES (1, 'Wound care', 'Y'), (2, 'Ostomy', 'Y')")
        patient.exec("INSERT INTO SupplyVendors (svid, name, active) VALUES (7, 'Acme Medical', 'Y'), (8, 'Beta Supply', 'Y')")
        patient.exec("INSERT INTO Supplies (SupplyID, SupplyTypeID, Description, formulary, woundcare, vendorid, vendoritemnumber, active) VALUES " +
            "(101, 1, 'Gauze pad', 'Y', 'Y', 7, 'G-1', 'Y'), (102, 1, 'Paper tape', 'N', 'N', 8, 'T-2', 'Y'), (103, 2, 'Ostomy bag', 'Y', 'N', 7, 'O-3', 'Y')")
        patient.exec("INSERT INTO SupplyPackages (spid, supplyid, description, unitsperpackage, parlevel, AllowVendorToClient, AllowBranchToClient, active) VALUES " +
            "(201, 101, 'Box of 10', 10, 5, 'Y', 'N', 'Y'), (202, 102, 'Roll', 1, NULL, 'N', 'Y', 'Y'), (203, 103, 'Pack of 5', 5, NULL, 'Y', 'Y', 'Y')")
        patient.exec("INSERT INTO SupplyPackageDetailRates (spdrid, spid, cost, charge, active) VALUES (301, 201, 2.5, 4.0, 'Y'), (302, 202, 1.0, 2.0, 'Y'), (303, 203, 6.0, 9.0, 'Y')")
        patient.exec("INSERT INTO SupplyDeliveryMethods (sdmid, description, shortname, active, AllowBranchToClient, AllowVendorToClient) VALUES " +
            "(1, 'Vendor ships to client', 'VS', 'Y', 'N', 'Y'), (2, 'Branch delivers', 'BD', 'Y', 'Y', 'N')")
        patient.exec("INSERT INTO NoteTypes (NoteType, Description, active) VALUES (40, 'SUPPLY REQUISITION PAR LEVEL EXCEPTION', 'Y')")
        // Wound care is ordered for the episode.
        patient.exec("INSERT INTO PatientSupplies (csvid, epiid, NewSupply, ProcessID, SupplyID, SupplyTypeID, transtype) VALUES (9001, 5001, 'Y', 12, 0, 1, 'S')")
        repo = SuppliesRepository(pcState, db)
    }

    @After
    fun tearDown() {
        PatientHostApplication.signOut()
        PCState.setCurrentPCState(null)
        BusinessApplication.setApplication(null)
        db.close()
    }

    private fun mainViewModel() = SupplyMainViewModel(pcState, repo, SupplyRequisitionModel(pcState, repo)).apply {
        ioDispatcher = Dispatchers.Unconfined
    }

    /** The supply-type screen as the requisition screen opens it. */
    private fun typeScreen(main: SupplyMainViewModel): SupplyTypeViewModel {
        val types = SupplyTypeViewModel(pcState, repo, SupplyHelper(pcState, db), SupplyRequisitionModel(pcState, repo))
        types.ioDispatcher = Dispatchers.Unconfined
        types.categoryListIds = main.categoriesIds
        types.loadSupplies(SupplyFilterObj(false, false))
        waitFor { types.supplyPackagesWithDetails.value!!.isNotEmpty() }
        // What the requisition screen hands over: its supply types and packages are checked.
        types.setSelectedSupplyTypes(main.supplyTypes.value)
        types.setSelectedPackages(main.getActiveSupplyRequisitions.orEmpty())
        return types
    }

    /** Picks the packages on the supply-type screen and hands them back, as the type screen does. */
    private fun addPackages(main: SupplyMainViewModel, vararg spids: Int) {
        val types = typeScreen(main)
        spids.forEach { spid ->
            types.onSupplyClicked(types.supplyPackagesWithDetails.value!!.first { it.supplyPackage.SP_spid == spid && !it.isHeader }, false)
        }
        types.backupSupplyData()
        main.refreshSupplyTypesAdded()
        main.updateRequisitionList(types.getSelectedPackages()!!.toMutableList())
        waitFor { main.getSupplyRequisitions().value!!.size >= spids.size }
    }

    private fun chooseDeliveryMethod(main: SupplyMainViewModel, detail: SupplyRequisitionDetail): SupplyDeliveryMethods {
        val offered = main.getDeliveryMethods(detail.pkg)
        waitFor { offered.value != null }
        main.updateDeliveryMethod(detail.deliveryMethodQuantities.keys.first(), offered.value!!.first(), detail)
        return detail.deliveryMethodQuantities.keys.first()
    }

    @Test
    fun suppliesOrderedForTheVisitAreSavedWithTheirParExceptionNote() {
        val main = mainViewModel()
        main.loadSupplies()
        waitFor { main.getSupplyTypes().value?.size == 1 }

        addPackages(main, 201)
        val gauze = main.getSupplyRequisitions().value!!.single()
        val method = chooseDeliveryMethod(main, gauze)
        assertEquals("Vendor ships to client", method.getdescription())
        main.changeAmountToRequisition(gauze, method, SupplyMainViewModel.ChangeType.INPUT, 7)
        waitFor { main.getTotalUnits().value == 70 }
        assertEquals(17.5, main.getTotalCost().value!!, 0.001)

        // Seven boxes are over the par level of five: the note's details are asked for.
        val filler = main.getParFillerText(gauze)
        gauze.noteParException = filler.dropLast(1) + "Heavy drainage after debridement"
        main.noteComment.value = "Leave at the side door"
        main.saveOrCloseSupplies()
        waitFor { main.saveStatus.value == Constants.ResponseStatus.SUCCESS }

        val saved = PatientSupplyOrdersQuery(db).loadSupplyRequsitionsCurrentInVisit(5001, 9001, HDateTime())
        assertEquals(1, saved.size)
        assertEquals(1, saved[0].getdeliverymethodid())
        assertEquals(7, saved[0].getvendorid())
        assertEquals("Leave at the side door", saved[0].getcomments())
        assertEquals("Acme Medical", saved[0].getname())
        assertEquals(listOf(201 to 7), saved[0].DetailsList.map { it.getpackageid() to it.getquantity() })
        val note = NotesHelper(db, pcState).loadNoteByTag(5001, 9001, 40, SupplyHelper.generateSupplyRequisitionNoteTag(7, 201))
        assertTrue(note!!.noteText.endsWith("Heavy drainage after debridement"))

        // Opened again, the screen shows the saved package with its quantity and note.
        val again = mainViewModel()
        again.loadSupplies()
        waitFor { again.getSupplyRequisitions().value!!.isNotEmpty() }
        val loaded = again.getSupplyRequisitions().value!!.single()
        assertEquals(listOf(7), loaded.deliveryMethodQuantities.values.toList())
        assertEquals(note.noteText, loaded.noteParException)
    }

    @Test
    @Config(application = PatientHostApplication::class)
    fun suppliesOrderedOnTheScreensAreSaved() {
        StandInApp.forgetResources()
        BusinessApplication.setApplication(RuntimeEnvironment.getApplication() as IPCApplication)
        PatientHostApplication.signIn(db)
        // As the client menu starts the requisition screen.
        val intent = Intent(RuntimeEnvironment.getApplication(), MVVMViewRegistry.getMVVMActivity(MVVMViewType.SUPPLY_MAIN))
        val screen = Robolectric.buildActivity(SupplyMainActivity::class.java, intent).setup().get()
        waitFor { "Wound care" in PatientHostApplication.texts(screen.window.decorView) }

        // Add opens the supply-type screen; a package is picked there and Back hands it over.
        screen.findViewById<View>(R.id.btnAdd).performClick()
        val typesStarted = shadowOf(screen).nextStartedActivityForResult
        val typesScreen = Robolectric.buildActivity(SupplyTypeActivity::class.java, typesStarted.intent).setup().get()
        val types = ViewModelProvider(typesScreen)[SupplyTypeViewModel::class.java]
        waitFor { types.supplyPackagesWithDetails.value.orEmpty().any { !it.isHeader } }
        types.onSupplyClicked(types.supplyPackagesWithDetails.value!!.first { it.supplyPackage.SP_spid == 201 && !it.isHeader }, false)
        typesScreen.onBackPressed()
        shadowOf(screen).receiveResult(typesStarted.intent, shadowOf(typesScreen).resultCode, shadowOf(typesScreen).resultIntent)

        // On the package's row (one box) a delivery method is picked and two boxes more are added.
        val list = screen.findViewById<RecyclerView>(R.id.supplyReqList)
        fun row(): View {
            // The list is laid out in the next frames.
            waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.add_button) != null
            }
            return list.findViewHolderForAdapterPosition(0)!!.itemView
        }
        val methods = row().findViewById<AutoCompleteTextView>(R.id.deliveryMethodAutoComplete)
        waitFor { (methods.adapter?.count ?: 0) > 0 }
        methods.onItemClickListener.onItemClick(null, null, 0, 0)
        repeat(2) { row().findViewById<View>(R.id.add_button).performClick() }
        // The totals show the three boxes of ten.
        waitFor { screen.findViewById<TextView>(R.id.lblUnitsValue).text.toString() == "30" }
        assertEquals("$7.50", screen.findViewById<TextView>(R.id.lblSupplyTotalValue).text.toString())
        screen.findViewById<TextView>(R.id.noteListText).text = "Leave at the side door"
        screen.onBackPressed()

        waitFor { screen.isFinishing }
        assertEquals(10003, shadowOf(screen).resultCode)
        val saved = PatientSupplyOrdersQuery(db).loadByEpiid(5001, HDateTime())
        assertEquals(listOf(201 to 3), saved.flatMap { it.DetailsList }.map { it.getpackageid() to it.getquantity() })
        assertEquals("Leave at the side door", saved.single().getcomments())
    }

    @Test
    fun quantityOverParWithoutDetailsIsNotSaved() {
        val main = mainViewModel()
        main.loadSupplies()
        waitFor { main.getSupplyTypes().value?.size == 1 }
        addPackages(main, 201)
        val gauze = main.getSupplyRequisitions().value!!.single()
        val method = chooseDeliveryMethod(main, gauze)
        main.changeAmountToRequisition(gauze, method, SupplyMainViewModel.ChangeType.INPUT, 6)
        main.getParFillerText(gauze)

        main.saveOrCloseSupplies()

        waitFor { main.saveStatus.value == Constants.ResponseStatus.INVALID }
        assertEquals(RequiredError.REPLACE_ASTERISK, main.observeParError().value!![gauze])
        assertTrue(PatientSupplyOrdersQuery(db).loadByEpiid(5001, HDateTime()).isEmpty())
    }

    @Test
    fun removedPackageIsDeletedFromTheSavedRequisition() {
        val main = mainViewModel()
        main.loadSupplies()
        waitFor { main.getSupplyTypes().value?.size == 1 }
        addPackages(main, 201, 202)
        main.getSupplyRequisitions().value!!.forEach { chooseDeliveryMethod(main, it) }
        main.saveOrCloseSupplies()
        waitFor { main.saveStatus.value == Constants.ResponseStatus.SUCCESS }
        assertEquals(2, PatientSupplyOrdersQuery(db).loadByEpiid(5001, HDateTime()).size)

        val again = mainViewModel()
        again.loadSupplies()
        waitFor { again.getSupplyRequisitions().value!!.size == 2 }
        again.removeSupplyPackage(again.getSupplyRequisitions().value!!.first { it.SpID == 202 })
        again.saveOrCloseSupplies()
        waitFor { again.saveStatus.value == Constants.ResponseStatus.SUCCESS }

        val left = PatientSupplyOrdersQuery(db).loadByEpiid(5001, HDateTime())
        assertEquals(listOf(201), left.flatMap { it.DetailsList }.map { it.getpackageid() })
    }

    @Test
    fun filterNarrowsTheAvailablePackages() {
        val helper = SupplyHelper(pcState, db)
        val filter = SupplyFilter(db, pcState)
        assertTrue(filter.hasOrderedSupplyTypes())
        // Only the ordered supply type (wound care), from every vendor.
        assertEquals(listOf(201, 202), helper.getAvailableSupplyPackagesForRequisition(filter).map { it.SP_spid })

        filter.FormularyOnly = true
        assertEquals(listOf(201), helper.getAvailableSupplyPackagesForRequisition(filter).map { it.SP_spid })

        filter.FormularyOnly = false
        filter.setIgnoreOrderedSupplies(true)
        filter.WoundCareOnly = true
        assertEquals(listOf(201), helper.getAvailableSupplyPackagesForRequisition(filter).map { it.SP_spid })

        filter.WoundCareOnly = false
        filter.selectedVendors = filter.supplyVendorAsPickerItems.onEach { it.Selected = it.Name == "Beta Supply" }
        assertEquals(listOf(202), helper.getAvailableSupplyPackagesForRequisition(filter).map { it.SP_spid })
        assertEquals("Beta Supply", filter.selectedVendorsAsDisplayString)

        filter.updateToUnfilteredVendors()
        filter.SearchText = "ostomy"
        assertEquals(listOf(203), helper.getAvailableSupplyPackagesForRequisition(filter).map { it.SP_spid })
    }

    @Test
    fun visitWhoseFormatAddsNoSupplyTypesOffersOnlyTheEpisodesOnes() {
        patient.exec("UPDATE ServiceCodes SET PointCareFormat = 'B'")
        pcState.refreshPatientEpisodeAndVisit(9001)
        val main = mainViewModel()
        main.loadSupplies()
        waitFor { main.getSupplyTypes().value?.size == 1 }

        assertEquals(listOf<Int?>(1), typeScreen(main).supplyTypes.map { it.supplyTypeID })
    }

    @Test
    fun packageOfAnotherSupplyTypeOrdersThatTypeForTheEpisode() {
        val main = mainViewModel()
        main.loadSupplies()
        waitFor { main.getSupplyTypes().value?.size == 1 }
        addPackages(main, 203)
        waitFor { main.getSupplyTypes().value?.size == 2 }
        chooseDeliveryMethod(main, main.getSupplyRequisitions().value!!.single())

        main.saveOrCloseSupplies()
        waitFor { main.saveStatus.value == Constants.ResponseStatus.SUCCESS }

        val added = PatientSuppliesQuery(db).loadByEpiid(5001).filter { it.gettranstype() == 'A' }
        assertEquals(listOf(2 to 9001), added.map { it.supplyTypeID to it.getcsvid() })
        assertEquals(listOf(203), PatientSupplyOrdersQuery(db).loadByEpiid(5001, HDateTime()).flatMap { it.DetailsList }.map { it.getpackageid() })
    }

    @Test
    fun filterOnTheSupplyTypeScreenLeavesThePackagesItAllows() {
        val main = mainViewModel()
        main.loadSupplies()
        waitFor { main.getSupplyTypes().value?.size == 1 }
        val types = typeScreen(main)
        val before = types.supplyPackagesWithDetails.value

        val acmeOnly = listOf(PickerItemSupplyFilter("Acme Medical", true), PickerItemSupplyFilter("Beta Supply", false))
        types.loadSupplies(SupplyFilterObj(false, true, acmeOnly, false, true))
        waitFor { types.supplyPackagesWithDetails.value !== before }

        assertEquals("2", types.filterCount.value)
        val shown = types.supplyPackagesWithDetails.value!!.filter { !it.isHeader && !it.isFiltered }
        assertEquals(setOf(201, 203), shown.map { it.supplyPackage.SP_spid }.toSet())
    }
}
