/*
 * Holds nullable Kotlin properties, each limit as a Lower and Upper pair, plus keys such as csvid,
 * epiid and orderid. Constructor parameters only seed the properties: a property initializer
 * writes the backing field directly, so building an object runs no setter and no updateLWState,
 * while any later assignment does. Limits typed Int and limits typed Double sit in two blocks. The
 * four get functions at the end add lowercase-named getters for Java callers beside the ones
 * Kotlin generates.
 */
package com.zenlano.pc.interfaces.lw

import com.zenlano.core.LWBase

/**
 * The vital sign parameters (lower and upper limits of each vital sign) of an episode, set by an
 * order. Every setter marks the row changed.
 */
class VitalSignParameters @JvmOverloads constructor(
    rowId: Long? = null,
    csvId: Int? = null,
    epiId: Int? = null,
    mOrderID: String? = null,
    transType: Char? = null,
    visitStatus: Char? = null,
    DIASTOLICBPLower: Int? = null,
    DIASTOLICBPUpper: Int? = null,
    FBSLower: Int? = null,
    FBSUpper: Int? = null,
    GIRTHCMLower: Int? = null,
    GIRTHCMUpper: Int? = null,
    girthLower: Int? = null,
    girthUpper: Int? = null,
    painLower: Int? = null,
    painUpper: Int? = null,
    pulseLower: Int? = null,
    pulseUpper: Int? = null,
    RBSLower: Int? = null,
    RBSUpper: Int? = null,
    respLower: Int? = null,
    respUpper: Int? = null,
    systolicBPLower: Int? = null,
    systolicBPUpper: Int? = null,
    weightLower: Int? = null,
    weightUpper: Int? = null,
    PPSLower: Int? = null,
    PPSUpper: Int? = null,
    BMILower: Int? = null,
    BMIUpper: Int? = null,
    karnofskyLower: Int? = null,
    karnofskyUpper: Int? = null,
    FASTLower: Int? = null,
    FASTUpper: Int? = null,
    NYHALower: Int? = null,
    NYHAUpper: Int? = null,
    INRLevelLower: Double? = null,
    INRLevelUpper: Double? = null,
    o2SatLower: Double? = null,
    o2SatUpper: Double? = null,
    PTLevelLower: Double? = null,
    PTLevelUpper: Double? = null,
    tempLower: Double? = null,
    tempUpper: Double? = null,
    weightKGLower: Double? = null,
    weightKGUpper: Double? = null,
    MUACLower: Double? = null,
    MUACUpper: Double? = null,
    ankleLower: Double? = null,
    ankleUpper: Double? = null,
    thighLower: Double? = null,
    thighUpper: Double? = null,
    calfLower: Double? = null,
    calfUpper: Double? = null,
    instepLower: Double? = null,
    instepUpper: Double? = null,
    headCircumferenceLower: Double? = null,
    headCircumferenceUpper: Double? = null
) : LWBase() {
    // @JvmOverloads gives Java one constructor per count of leading arguments, down to a
    // no-argument one, so a Java caller that wants to set only a late limit must pass nulls for
    // everything before it. rowId feeds ROWID, which is a Long here while the Java row classes use
    // Integer.
    var ROWID: Long? = rowId
        set(value) {
            field = value
            updateLWState()
        }

    // Java sees this property as getCsvid and setCsvid; the getcsvid function below is a separate
    // method reading the same property.
    var csvid: Int? = csvId
        set(value) {
            field = value
            updateLWState()
        }

    var epiid: Int? = epiId
        set(value) {
            field = value
            updateLWState()
        }

    // Seeded from the constructor parameter mOrderID; Kotlin named arguments use parameter names,
    // so a caller writes mOrderID = ... to build the object but reads and writes orderid
    // afterwards.
    var orderid: String? = mOrderID
        set(value) {
            field = value
            updateLWState()
        }

    var transtype: Char? = transType
        set(value) {
            field = value
            updateLWState()
        }

    // The initializer's visitStatus is the constructor parameter, not this property: inside a
    // property initializer the primary constructor's parameter of the same name takes precedence,
    // so the passed value is what gets stored.
    var visitStatus: Char? = visitStatus
        set(value) {
            field = value
            updateLWState()
        }

    // Named arguments spell this DIASTOLICBPLower while the property is diastolicBPLower, and
    // GIRTHCMLower/girthCMLower split the same way, so a rename must be made in constructor calls
    // and property uses separately.
    var diastolicBPLower: Int? = DIASTOLICBPLower
        set(value) {
            field = value
            updateLWState()
        }

    var diastolicBPUpper: Int? = DIASTOLICBPUpper
        set(value) {
            field = value
            updateLWState()
        }

    var FBSLower: Int? = FBSLower
        set(value) {
            field = value
            updateLWState()
        }

    var FBSUpper: Int? = FBSUpper
        set(value) {
            field = value
            updateLWState()
        }

    // girthCM and girth are two separate pairs with their own fields; setting one pair leaves the
    // other as it was.
    var girthCMLower: Int? = GIRTHCMLower
        set(value) {
            field = value
            updateLWState()
        }

    var girthCMUpper: Int? = GIRTHCMUpper
        set(value) {
            field = value
            updateLWState()
        }

    var girthLower: Int? = girthLower
        set(value) {
            field = value
            updateLWState()
        }

    var girthUpper: Int? = girthUpper
        set(value) {
            field = value
            updateLWState()
        }

    // Each Lower and Upper is stored exactly as assigned; nothing here compares the two or checks
    // a range, so a Lower above its Upper is kept as is.
    var painLower: Int? = painLower
        set(value) {
            field = value
            updateLWState()
        }

    var painUpper: Int? = painUpper
        set(value) {
            field = value
            updateLWState()
        }

    // A setter calls updateLWState even when the new value equals the old one, since no comparison
    // comes before it.
    var pulseLower: Int? = pulseLower
        set(value) {
            field = value
            updateLWState()
        }

    var pulseUpper: Int? = pulseUpper
        set(value) {
            field = value
            updateLWState()
        }

    var RBSLower: Int? = RBSLower
        set(value) {
            field = value
            updateLWState()
        }

    var RBSUpper: Int? = RBSUpper
        set(value) {
            field = value
            updateLWState()
        }

    var respLower: Int? = respLower
        set(value) {
            field = value
            updateLWState()
        }

    var respUpper: Int? = respUpper
        set(value) {
            field = value
            updateLWState()
        }

    var systolicBPLower: Int? = systolicBPLower
        set(value) {
            field = value
            updateLWState()
        }

    var systolicBPUpper: Int? = systolicBPUpper
        set(value) {
            field = value
            updateLWState()
        }

    // weightLower and weightUpper are Int while weightKGLower and weightKGUpper further down are
    // Double; they are independent, and writing one pair does not convert or update the other.
    var weightLower: Int? = weightLower
        set(value) {
            field = value
            updateLWState()
        }

    var weightUpper: Int? = weightUpper
        set(value) {
            field = value
            updateLWState()
        }

    var PPSLower: Int? = PPSLower
        set(value) {
            field = value
            updateLWState()
        }

    var PPSUpper: Int? = PPSUpper
        set(value) {
            field = value
            updateLWState()
        }

    var BMILower: Int? = BMILower
        set(value) {
            field = value
            updateLWState()
        }

    var BMIUpper: Int? = BMIUpper
        set(value) {
            field = value
            updateLWState()
        }

    var karnofskyLower: Int? = karnofskyLower
        set(value) {
            field = value
            updateLWState()
        }

    var karnofskyUpper: Int? = karnofskyUpper
        set(value) {
            field = value
            updateLWState()
        }

    var FASTLower: Int? = FASTLower
        set(value) {
            field = value
            updateLWState()
        }

    var FASTUpper: Int? = FASTUpper
        set(value) {
            field = value
            updateLWState()
        }

    var NYHALower: Int? = NYHALower
        set(value) {
            field = value
            updateLWState()
        }

    var NYHAUpper: Int? = NYHAUpper
        set(value) {
            field = value
            updateLWState()
        }

    var INRLevelLower: Double? = INRLevelLower
        set(value) {
            field = value
            updateLWState()
        }

    var INRLevelUpper: Double? = INRLevelUpper
        set(value) {
            field = value
            updateLWState()
        }

    // Java names the accessors getO2SatLower and setO2SatLower, capitalising the first letter of
    // the property name.
    var o2SatLower: Double? = o2SatLower
        set(value) {
            field = value
            updateLWState()
        }

    var o2SatUpper: Double? = o2SatUpper
        set(value) {
            field = value
            updateLWState()
        }

    var PTLevelLower: Double? = PTLevelLower
        set(value) {
            field = value
            updateLWState()
        }

    var PTLevelUpper: Double? = PTLevelUpper
        set(value) {
            field = value
            updateLWState()
        }

    // In each setter the field is written before updateLWState runs, so at that point the property
    // already returns the new value.
    var tempLower: Double? = tempLower
        set(value) {
            field = value
            updateLWState()
        }

    var tempUpper: Double? = tempUpper
        set(value) {
            field = value
            updateLWState()
        }

    var weightKGLower: Double? = weightKGLower
        set(value) {
            field = value
            updateLWState()
        }

    var weightKGUpper: Double? = weightKGUpper
        set(value) {
            field = value
            updateLWState()
        }

    var MUACLower: Double? = MUACLower
        set(value) {
            field = value
            updateLWState()
        }

    var MUACUpper: Double? = MUACUpper
        set(value) {
            field = value
            updateLWState()
        }

    var ankleLower: Double? = ankleLower
        set(value) {
            field = value
            updateLWState()
        }

    var ankleUpper: Double? = ankleUpper
        set(value) {
            field = value
            updateLWState()
        }

    var thighLower: Double? = thighLower
        set(value) {
            field = value
            updateLWState()
        }

    var thighUpper: Double? = thighUpper
        set(value) {
            field = value
            updateLWState()
        }

    var calfLower: Double? = calfLower
        set(value) {
            field = value
            updateLWState()
        }

    var calfUpper: Double? = calfUpper
        set(value) {
            field = value
            updateLWState()
        }

    var instepLower: Double? = instepLower
        set(value) {
            field = value
            updateLWState()
        }

    var instepUpper: Double? = instepUpper
        set(value) {
            field = value
            updateLWState()
        }

    var headCircumferenceLower: Double? = headCircumferenceLower
        set(value) {
            field = value
            updateLWState()
        }

    // Like every property here it defaults to null, so an object made with no arguments has each
    // limit and key null.
    var headCircumferenceUpper: Double? = headCircumferenceUpper
        set(value) {
            field = value
            updateLWState()
        }

    // Kotlin already generates getCsvid for csvid; getcsvid is a distinct JVM method because the
    // names differ in case, and it returns the property through its getter.
    fun getcsvid(): Int? = csvid

    fun getepiid(): Int? = epiid

    // No matching lowercase setters exist; a Java caller changes orderid through setOrderid, which
    // calls updateLWState.
    fun getorderid(): String? = orderid

    // Char? reaches Java as java.lang.Character, so this may return null.
    fun gettranstype(): Char? = transtype
}
