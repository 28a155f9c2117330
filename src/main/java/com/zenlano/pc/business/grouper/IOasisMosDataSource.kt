/*
 * Contract for loading a list of OasisMos records, implemented by OasisMosDataSource.
 */
package com.zenlano.pc.business.grouper

import com.zenlano.pc.interfaces.lw.OasisMos

interface IOasisMosDataSource {
    fun loadAllOasisMos(): List<OasisMos>
}
