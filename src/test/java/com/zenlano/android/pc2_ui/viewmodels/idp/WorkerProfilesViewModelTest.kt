/*
 * Drives WorkerProfilesViewModel through a switch from one worker's account to another inside a
 * temporary folder. A reflective IPCApplication serves an in-memory settings map, a database path
 * and a backup store in that folder, and answers false to any Boolean query, which makes the
 * device look offline. setUp registers two accounts, records the last user and writes different
 * text into the live database file and into the other account's backup. The test can then tell by
 * content which file moved where after selection and sign-in.
 */
package com.zenlano.android.pc2_ui.viewmodels.idp

import com.zenlano.android.pc2_ui.ui.idp.WorkerProfilesEffect
import com.zenlano.business.DatabaseFunctions
import com.zenlano.interfaces.ISettings
import com.zenlano.interfaces.IStorageAPI
import com.zenlano.interfaces.SettingsDataSource
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.PCDatabaseFunctions
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider
import com.zenlano.pc.business.loginidp.model.ProfileManagementModel
import com.zenlano.pc.business.presenters.login.AccountManagement
import com.zenlano.pc.business.usecase.idp.SwitchUserUseCase
import com.zenlano.pc.interfaces.IPCApplication
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Switching between the worker profiles on the device: the database of the worker who used the
 * device is set aside in their in-place backup, and the chosen worker's own database takes its
 * place before they sign in.
 */
@RunWith(RobolectricTestRunner::class)
class WorkerProfilesViewModelTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Backing store of the settings proxy, keyed "<SettingType>/<first argument>"; a missing key
     * reads as null.
     */
    private val values = mutableMapOf<String, String?>()
    private lateinit var databaseFile: File
    private lateinit var backups: IStorageAPI.StorageProperties

    private val settings = Proxy.newProxyInstance(ISettings::class.java.classLoader, arrayOf(ISettings::class.java)) { _, method, args ->
        val type = args?.firstOrNull { it is ISettings.SettingType }
        // setValue stores nothing for calls that carry no SettingType argument.
        val key = if (type != null) "$type/${args[0]}" else ""
        // getValueAsInt falls back to 0 when the value is missing or not a number, so a stored
        // "abc" reads as 0.
        when (method.name) {
            "getValue" -> values[key]
            "getValueAsInt" -> values[key]?.toIntOrNull() ?: 0
            "setValue" -> { if (type != null) values[key] = args[1] as String?; null }
            else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        }
    } as ISettings

    /** The running application: its settings, database file, and a device that is offline. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method: Method, _ ->
            when {
                method.name == "getSettings" -> settings
                // Read at call time, so nothing may ask for the path before setUp assigns
                // databaseFile, or the lateinit access throws.
                method.name == "getDatabasePath" -> databaseFile.path
                // Also read at call time; backups must be assigned before the first storage
                // lookup.
                method.name == "getRecommendedStorageLocationFor" -> backups
                method.returnType == Boolean::class.javaPrimitiveType -> false
                // Interface results get a fresh proxy from the same handler, so settings, the path
                // and the store are found at any depth of getters.
                method.returnType.isInterface -> fake(method.returnType)
                else -> null
            }
        } as T

    @Before
    fun setUp() {
        val app = fake(IPCApplication::class.java)
        // Installed before any of the setup below touches application state.
        BusinessApplication.setApplication(app)
        databaseFile = File(folder.root, "pc.db3")
        // The backup store is its own subfolder of the temporary folder, apart from the live
        // database file.
        backups = IStorageAPI.StorageProperties().apply {
            type = IStorageAPI.StorageType.EXTERNAL
            dataDir = folder.newFolder("backups").path
            freeSpaceInBytes = Long.MAX_VALUE
        }
        // Two workers on the device; nurse.one used it last, nurse.two's data waits in its backup.
        AccountManagement.setActiveUser("DEMO", "nurse.two", "102")
        // Registered after nurse.two; the test expects the list as nurse.two then nurse.one, with
        // nurse.one selected.
        AccountManagement.setActiveUser("DEMO", "nurse.one", "101")
        // The last-user settings name nurse.one's server and account id, which matches the live
        // file's contents below.
        Settings.LAST_USERNAME.setValue("nurse.one")
        Settings.LAST_SERVER.setValue("DEMO")
        Settings.LAST_ACCOUNTID.setValue("101")
        Settings.AGENT_CONVERTED_IDP.setValue("true")
        // The two workers' files hold different text, so the assertions can see which one ended up
        // live and which went to backup.
        databaseFile.writeText("visits of nurse.one")
        backup(102).writeText("visits of nurse.two")
    }

    /**
     * Resolves an account's in-place backup file on server DEMO inside the backups store, so setUp
     * and the assertions name the same file.
     */
    private fun backup(accountId: Int) =
        File(DatabaseFunctions.getDBStore(backups, PCDatabaseFunctions.getInplaceBackupFilename("DEMO", accountId)))

    @Test
    fun switchingToAnotherWorkerSwapsTheirDatabaseInAndSignsThemInOffline() = runBlocking {
        val app = BusinessApplication.getApplication()
        val profiles = ProfileDataProvider()
        val dispatcher = Dispatchers.Unconfined
        // One ProfileDataProvider is shared by the profile model, the switch use case and the view
        // model, so the final selectedAccountId check reads the state all three see.
        val viewModel = WorkerProfilesViewModel(
            ProfileManagementModel(profiles),
            ConnectivityCheckerProvider(),
            SwitchUserUseCase(dispatcher, profiles, SettingsDataSource(), app.system.Storage(), app,
                PCDatabaseFunctions(null, null, app.system, settings)),
            SettingsDataSource(),
            profiles,
            dispatcher,
        )
        assertEquals(listOf("nurse.two", "nurse.one"), viewModel.profiles.value.map { it.userName })
        assertEquals("nurse.one", viewModel.profiles.value.single { it.isSelected }.userName)

        viewModel.onSelectedProfileChanged("nurse.two")
        viewModel.onSignInClicked()

        // UserOfflineSignIn is expected because the proxy answers false to every Boolean query,
        // network checks included.
        assertEquals(WorkerProfilesEffect.UserOfflineSignIn, viewModel.effects.first())
        // nurse.two's backup text is now the live database, and nurse.one's former live text sits
        // in account 101's backup.
        assertEquals("visits of nurse.two", databaseFile.readText())
        assertEquals("visits of nurse.one", backup(101).readText())
        assertEquals("102", profiles.selectedAccountId())
    }
}
