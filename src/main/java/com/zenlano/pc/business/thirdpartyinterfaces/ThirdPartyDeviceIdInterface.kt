package com.zenlano.pc.business.thirdpartyinterfaces

import com.zenlano.business.BasePresenter
import com.zenlano.pc.business.PCState
import java.io.File

/**
 * Writes the INI file that a third-party device-tracking app reads to learn which worker uses
 * this device. The file lies in the app's onboard data folder and is rewritten at each landing
 * after login.
 */
class ThirdPartyDeviceIdInterface(
    private val currentPCState: PCState,
    private val presenter: BasePresenter
) {

    fun writeInterfaceINIFile(): File {
        val agent = currentPCState.Agent
        val folder = File(BasePresenter.getSystemAPI().Storage().onboardStorageDataDir)
        folder.mkdirs()
        val file = File(folder, INI_FILE_NAME)
        file.writeText(
            "[Worker]\n" +
                "AgentID=${agent.agentID}\n" +
                "Name=${agent.fullName ?: ""}\n" +
                "Discipline=${agent.disciplineCode ?: ""}\n"
        )
        return file
    }

    companion object {
        const val INI_FILE_NAME = "ThirdPartyDeviceId.ini"
    }
}
