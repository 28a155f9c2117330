/*
 * Drives the PIN change use case end to end against two encrypted database files in a temporary
 * folder. Reflective proxies take the place of settings, the server session and the application.
 * The application proxy hands out both databases and the password derived from the old PIN, so the
 * use case re-keys exactly what the application exposes, while the session proxy records each PIN
 * passed to putPin. After the call, each file is reopened with the old and with the new derived
 * password to see which one opens it. ICD is closed before and after each test, so no ICD handle
 * is left over between tests.
 */
package com.zenlano.pc.business.usecase.idp

import com.zenlano.android.communications.FalconMessageResultBase
import com.zenlano.android.communications.IFalconSession
import com.zenlano.android.communications.messages.idp.getpin.DownloadPinResponse
import com.zenlano.android.core.android.password.PasswordGenerator
import com.zenlano.android.core.android.password.PasswordGeneratorUtilities
import com.zenlano.android.db.SQLDatabase
import com.zenlano.interfaces.ISettings
import com.zenlano.interfaces.structs.PointCareUser
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.ICD
import com.zenlano.pc.business.usecase.UseCaseResult
import com.zenlano.pc.interfaces.IPCApplication
import hostkeystore.AndroidKeyStoreProvider
import java.io.File
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.core.crypto.provider.MasterKeyProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Resetting the worker's PIN: the new PIN goes to the server, and the worker's database and the
 * ICD database are re-keyed, so the new PIN opens them and the old one no longer does.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeAgentPinUseCaseTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Every PIN passed to the session's putPin, in call order; the test expects exactly the one
     * new PIN.
     */
    private val pinsSent = mutableListOf<String>()

    /**
     * Settings proxy that answers every call with null, so nothing is read back or stored through
     * it.
     */
    private val settings = Proxy.newProxyInstance(ISettings::class.java.classLoader, arrayOf(ISettings::class.java)) { _, _, _ -> null } as ISettings

    /**
     * getUserPin reports the old PIN 2468, putPin records its first argument and returns an empty
     * result, and any other call gives null.
     */
    private val session = Proxy.newProxyInstance(IFalconSession::class.java.classLoader, arrayOf(IFalconSession::class.java)) { _, method, args ->
        when (method.name) {
            "getUserPin" -> DownloadPinResponse("2468")
            "putPin" -> { pinsSent.add(args!![0] as String); FalconMessageResultBase() }
            else -> null
        }
    } as IFalconSession

    @Before
    fun setUp() = ICD.close()

    @After
    fun tearDown() = ICD.close()

    @Test
    fun theNewPinRekeysTheDatabases() = runBlocking {
        // Installs the key store provider in this JVM before the generator below derives any
        // password.
        AndroidKeyStoreProvider.install()
        val context = RuntimeEnvironment.getApplication()
        val generator = PasswordGenerator(PasswordGeneratorUtilities(MasterKeyProvider(), context))
        // Derived from the old PIN 2468 and the user id 101; after the change, this same password
        // must fail to open both files.
        val oldPassword = generator.getPassword("2468", "101")
        // Declared lateinit because the application proxy must exist before the databases are
        // built with it, and its getDatabase and getICD answers read these variables only when
        // called.
        lateinit var database: SQLDatabase
        lateinit var icd: SQLDatabase
        // Methods with a primitive boolean return answer false, because a null can't be unboxed
        // into boolean.
        val app = Proxy.newProxyInstance(IPCApplication::class.java.classLoader, arrayOf(IPCApplication::class.java)) { _, method, _ ->
            when (method.name) {
                "getDatabase" -> database
                "getICD" -> icd
                "getDBPassword" -> oldPassword
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as IPCApplication
        // Registered before the databases are created, so any code that asks BusinessApplication
        // for the application gets this proxy.
        BusinessApplication.setApplication(app)
        database = SQLDatabase(File(folder.root, "pc.db3").path, oldPassword, app).apply { open() }
        // The ICD file is created with the old password and closed again, which leaves it on disk
        // for the use case to open and re-key.
        icd = SQLDatabase(File(folder.root, "icd.db3").path, oldPassword, app).apply { open(); close() }

        // Id 101 and PIN 2468 are the same pair that oldPassword was derived from.
        val user = PointCareUser("nurse.one", "DEMO", "101", pin = "2468")
        // Unconfined runs each coroutine step on the calling thread, so the whole use case
        // finishes inside runBlocking.
        val dispatcher = Dispatchers.Unconfined
        val result = ChangeAgentPinUseCase(
            app,
            PutPinUseCase(settings, Provider { session }, context, dispatcher),
            GetPinUseCase(dispatcher, settings, Provider { session }),
            generator,
            dispatcher,
        )(user, "1357")

        assertEquals(UseCaseResult.Success(Unit), result)
        assertEquals(listOf("1357"), pinsSent)
        assertEquals("1357", user.pin)
        // The new PIN 1357 with the same id 101 gives the password that both files must now
        // accept.
        val newPassword = generator.getPassword("1357", "101")
        // For each file, the old password must leave the database closed and the new one must open
        // it; the file name is the assertion message, so a failure shows which file kept its old
        // key.
        for (file in listOf("pc.db3", "icd.db3")) {
            val reopened = SQLDatabase(File(folder.root, file).path, app)
            reopened.open(oldPassword)
            assertFalse(file, reopened.isOpen)
            reopened.open(newPassword)
            assertTrue(file, reopened.isOpen)
            reopened.close()
        }
    }
}
