/*
 * Builds and edits the supply requisitions for the current episode, agent and visit held in
 * pcState. getSupplyRequisitionDetail groups existing requisitions per package into
 * SupplyRequisitionDetail objects, each mapping a delivery method to a quantity. The screen edits
 * those maps through the add, remove and check helpers. getRequisitionSaveList then turns them
 * back into requisitions: it reuses or creates one per delivery method and vendor, and cleanUpReqs
 * marks stale details and empty requisitions DELETED. Removing or discontinuing a supply category
 * marks its package details DELETED, and discontinued categories collect in
 * discontinuedSupplyCategories.
 */
package com.zenlano.android.pc2_ui.viewmodels.supplies

import com.zenlano.android.pc2_data.repository.supplies.SuppliesRepository
import com.zenlano.android.pc2_ui.model.supplies.*
import com.zenlano.core.LWBase.LWStates
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.SupplyHelper
import com.zenlano.pc.business.SupplyRequisitionDetail
import com.zenlano.pc.constants.TransactionType
import com.zenlano.pc.constants.VisitStatus
import com.zenlano.pc.interfaces.lw.PatientSupplyOrderDetails
import com.zenlano.pc.interfaces.lw.SuppliesJoinSPJoinSPDRJoinSVInfo
import com.zenlano.pc.interfaces.lw.SupplyDeliveryMethods
import com.zenlano.pc.interfaces.lw.SupplyRequisition

/**
 * Holds no requisition list of its own: callers pass the lists in, and the methods mutate the
 * objects in them.
 */
class SupplyRequisitionModel(private val pcState: PCState, private val repo: SuppliesRepository) {

    /**
     * Only discontinueSupplyCategory adds to this list, and nothing in this class clears it, so it
     * grows for the life of the model.
     */
    val discontinuedSupplyCategories = mutableListOf<SupplyInfoModel>()

    /**
     * Creates a new supply requisition for the specified [pkg], [nextSupplyOrderID], and [supplyDeliveryMethod].
     */
    fun getRequisition(pkg: SuppliesJoinSPJoinSPDRJoinSVInfo, nextSupplyOrderID: Int, supplyDeliveryMethod: SupplyDeliveryMethods? = null,
                       quantity: Int = 0, comment: String?): SupplyRequisition {
        // The time part is zeroed, so the requisition date carries only the day.
        val now = HDateTime().setTimePartZero()
        val agentName = "${pcState.Agent.fullName}, ${pcState.Agent.disciplineCode}"
        //when inVisit make sure the new visit status is the same as the current visit status
        val newVisitStatus : Char =
                if (pcState.isInVisit && (pcState.Visit.visitStatus != null)) pcState.Visit.visitStatus.Code else VisitStatus.Complete.Code

        // The visit csvID is stored only while in a visit, otherwise null. A null delivery method
        // leaves the method id, description and short name null. nextSupplyOrderID becomes the
        // soid, and the transaction type is Add.
        val newOrder : SupplyRequisition = SupplyRequisition(null,
                comment,
                if (pcState.isInVisit) pcState.Visit.csvID else null,
                supplyDeliveryMethod?.getsdmid(),
                pcState.Episode.epiID,
                now,
                pcState.Agent.agentID,
                agentName,
                pcState.Episode.medRecord,
                null,
                nextSupplyOrderID,
                TransactionType.Add.Code,
                pkg.getvendorid(),
                newVisitStatus,
                pkg.getSV_active(),
                pkg.getname(),
                null,
                pkg.allowBranchToClient,
                pkg.allowVendorToClient,
                supplyDeliveryMethod?.getdescription(),
                supplyDeliveryMethod?.getshortname())

        // Each new requisition starts with exactly one detail, built from the requisition itself
        // so that its csvid, epiid, soid and visit status match.
        newOrder.DetailsList.add(getOrderSupplyDetails(newOrder, pkg, quantity))

        return newOrder
    }

    /**
     * Takes the link fields (csvid, epiid, soid, visit status) from the requisition and the
     * supply, package and pricing fields from the package row; the transaction type is always Add
     * and the quantity is the one passed in.
     */
    fun getOrderSupplyDetails(supplyRequisition: SupplyRequisition,
                              details: SuppliesJoinSPJoinSPDRJoinSVInfo,
                              quantity: Int = 0) : PatientSupplyOrderDetails {
        return PatientSupplyOrderDetails(
                null,
                supplyRequisition.getcsvid(),
                supplyRequisition.getepiid(),
                details.getSP_spid(),
                quantity,
                supplyRequisition.getsoid(),
                null,
                TransactionType.Add.Code,
                supplyRequisition.getVisitStatus(),
                details.getSP_active(),
                details.getAllowAgentToClient(),
                details.getAllowBranchToClient(),
                details.getAllowVendorToAgent(),
                details.getAllowVendorToBranch(),
                details.getAllowVendorToClient(),
                details.getSP_description(),
                details.getparlevel(),
                details.getspdtid(),
                details.getSP_spid(),
                details.getSP_supplyid(),
                details.getunitsperpackage(),
                details.getS_active(),
                details.getS_Description(),
                details.getformulary(),
                details.getsupplyTypeID(),
                details.getvendorid(),
                details.getvendoritemnumber(),
                null,
                null,
                details.getSPDR_active(),
                details.getcharge(),
                details.getcost(),
                details.getEffectiveFrom(),
                details.getEffectiveTo(),
                details.getspdrid()
        )
    }

    /**
     * @param currentSupplyReqs The list of existing supply requisitions
     * @return The Next OrderId in the list
     */
    fun getNextSoId(currentSupplyReqs: List<SupplyRequisition>): Int {
        //what is the highest existing soid
        var maxSOId = -1
        // Example: soids 0, 3 and 1 give a maximum of 3, so 4 is returned; an empty list leaves -1
        // and returns 0.
        currentSupplyReqs.forEach {
            if (it.getsoid().toInt() > maxSOId) maxSOId = it.getsoid().toInt()
        }

        return maxSOId + 1  //return the soid that is one greater than the largest soid in the list
    }

    /**
     * For each package, finds the requisitions that hold a detail with the same SP_spid and cost,
     * ordered by soid, and turns them into one SupplyRequisitionDetail keyed by delivery method.
     */
    fun getSupplyRequisitionDetail(reqs : List<SupplyRequisition>, pkgs : List<SuppliesJoinSPJoinSPDRJoinSVInfo>)
            : List<SupplyRequisitionDetail> {
       return pkgs.mapNotNull { pkg ->
            val reqsForThisPkg = reqs
                    .filter { req -> req.DetailsList?.any () { detail -> detail.getSP_spid().equals(pkg.getSP_spid()) && detail.getcost().equals(pkg.getcost()) } ?: false }
                    .sortedBy { it.getsoid() }

            // A later put with an equal delivery method key replaces the earlier quantity, so
            // repeated details for one method keep only the last one seen.
            val deliveryMethodQuantityCollection: MutableMap<SupplyDeliveryMethods, Int> = mutableMapOf()

            reqsForThisPkg.forEach { req ->

                req.DetailsList.filter { it.getSP_spid().equals(pkg.getSP_spid()) }.sortedBy { it.getsoid() }.forEach { deliveryDetail ->
                    val deliveryMethod = SupplyDeliveryMethods('Y', pkg.allowBranchToClient, pkg.allowVendorToClient,
                            req.getname(), req.getdeliverymethodid(), req.getshortname())
                    // Quantities are capped at 99: a stored 150 becomes 99, while 40 stays 40.
                    val numberToDuplicate = when {
                        deliveryDetail.getquantity() > 99 -> {
                            99
                        } //Only allow 99 at Once
                        else -> deliveryDetail.getquantity()
                    }
                    deliveryMethodQuantityCollection.put(deliveryMethod, numberToDuplicate)
                }
            }

            // Packages with no matching requisition are dropped from the result; the map built for
            // them above is simply empty.
            if (reqsForThisPkg.isEmpty()) return@mapNotNull null
            // The vendor is taken from the first matching requisition, the one with the lowest
            // soid.
            val vendorId = reqsForThisPkg[0].getvendorid().toInt()
            val comment = SupplyRequisitionDetail(deliveryMethodQuantityCollection, vendorId, pkg.getSP_spid())
            // The repository fills in notes on the detail before its package is attached.
            repo.loadNotesSupplyReq(comment)
            comment.pkg = pkg

            comment
        }
    }



    /**
     * When the comment differs from the first requisition's comment, every non-deleted detail is
     * rewritten; otherwise only details whose editStatus is not UNCHANGED are. An empty reqs list
     * never counts as changed. updatedReqs is the same list as reqs, so the caller's list is
     * mutated and returned.
     */
    fun getRequisitionSaveList(
            reqs: MutableList<SupplyRequisition>,
            requisitionDetails: List<SupplyRequisitionDetail>, comment: String?) : List<SupplyRequisition>{
        var updatedReqs = reqs
        val requisitionsChanged = reqs.isNotEmpty() && reqs[0].getcomments() != comment
        // Details marked DELETED are left out here, so cleanUpReqs later marks their requisition
        // rows DELETED as well.
        val includedDetails = requisitionDetails.filter { it.editStatus != LWStates.DELETED }
        includedDetails.forEach { detail ->
            if (!detail.editStatus.equals(LWStates.UNCHANGED) || requisitionsChanged) {
                val deliveryMethodQuantities = detail.deliveryMethodQuantities
                deliveryMethodQuantities.forEach { (deliveryMethod,quantity) ->
                    addOrUpdateRequisition(updatedReqs, detail, deliveryMethod, quantity, comment)
                }
            }
        }

        cleanUpReqs(updatedReqs, includedDetails)
        return updatedReqs
    }

    /**
     * Looks for a requisition matching the delivery method id and the package vendor. When one
     * exists, its comment is updated and marked CHANGED if it differs. The first detail for the
     * package is marked DELETED and a fresh detail with the new quantity is appended, so an edit
     * leaves an old deleted row plus a new one.
     */
    private fun addOrUpdateRequisition(
            reqs: MutableList<SupplyRequisition>,
            reqDetail: SupplyRequisitionDetail,
            deliveryMethod: SupplyDeliveryMethods, quantity: Int, comment: String?) {
        //If the there is a requisition for this client/deliveryMethod use it, but remove the detail for this package
        val existingReqForClient = SupplyHelper.findParentBy(reqs, deliveryMethod.getsdmid(), reqDetail.pkg.getvendorid())
        if (existingReqForClient != null) {
            if (existingReqForClient.getcomments() != comment) {
                existingReqForClient.setcomments(comment)
                existingReqForClient.setLWState(LWStates.CHANGED)
            }
            existingReqForClient.DetailsList.find { it.getSP_spid().equals(reqDetail.pkg.getSP_spid()) }?.setLWState(LWStates.DELETED)
            existingReqForClient.DetailsList.add(getOrderSupplyDetails(existingReqForClient, reqDetail.pkg, quantity))
        } else { //Otherwise create a new req/det for this client/deliveryMethod/package
            // The soid is computed from reqs, which already includes requisitions added earlier in
            // the same pass. For example, with soids 0 to 2, two new requisitions get 3 and then
            // 4.
            val newReqAndDet = getRequisition(reqDetail.pkg, getNextSoId(reqs), deliveryMethod, quantity, comment)
            reqs.add(newReqAndDet)
            newReqAndDet.setcomments(comment)
        }
    }


    /**
     * A new delivery method starts with quantity 1; putting a method that is already present
     * resets its quantity to 1.
     */
    fun addAdditionalDeliveryMethod(supplyRequisitionDetail: SupplyRequisitionDetail,
                                supplyDeliveryMethod: SupplyDeliveryMethods) {
        val deliveryMethodQuantities = supplyRequisitionDetail.deliveryMethodQuantities
        deliveryMethodQuantities.put(supplyDeliveryMethod, 1)
    }

    fun removeAdditionalDeliveryMethod(supplyRequisitionDetail: SupplyRequisitionDetail,
                                       supplyDeliveryMethod: SupplyDeliveryMethods) {

        supplyRequisitionDetail.deliveryMethodQuantities.remove(supplyDeliveryMethod)

    }

    /**
     * Example: quantities {A: 2, B: 3} give 5; an empty map gives 0.
     */
    fun getSupplyRequisitionTotalQuantity(supplyRequisitionDetail: SupplyRequisitionDetail): Int {
       return supplyRequisitionDetail.deliveryMethodQuantities.map { entry -> entry.value }.sum()
    }

    /**
     * Drops methods already used by the detail (matched by sdmid) but keeps the current one, so a
     * picker can still show it. Example: methods 1, 2 and 3 with 1 and 2 used, and 2 current, give
     * 2 and 3.
     */
    fun getUnusedDeliveryMethods(deliveryMethods: List<SupplyDeliveryMethods>,
                                 supplyOrderDetail: SupplyRequisitionDetail,
                                 currentDeliveryMethod:SupplyDeliveryMethods?): List<SupplyDeliveryMethods> {
        return deliveryMethods.filterNot {
            supplyOrderDetail.deliveryMethodQuantities.keys.any { sdm -> sdm.getsdmid() == it.getsdmid() } &&
                    (currentDeliveryMethod == null || currentDeliveryMethod.getsdmid() != it.getsdmid())
        }
    }

    /**
     * "First" means the first key in the map's iteration order.
     */
    fun isFirstDeliveryMethod(supplyRequisitionDetail: SupplyRequisitionDetail,
                              deliveryMethod: SupplyDeliveryMethods): Boolean =
        supplyRequisitionDetail.deliveryMethodQuantities.isNotEmpty() &&
                supplyRequisitionDetail.deliveryMethodQuantities.keys.toList()[0] == deliveryMethod

    /**
     * True while fewer delivery methods are in use than are available.
     */
    fun canAdditionalDeliveryMethodBeAdded(supplyRequisitionDetail: SupplyRequisitionDetail,
                                           deliveryMethods: List<SupplyDeliveryMethods>): Boolean =
            deliveryMethods.size > supplyRequisitionDetail.deliveryMethodQuantities.size

    /**
     * The first delivery method can never be removed; any other can be removed when its quantity
     * is 1 or 0.
     */
    fun canDeliveryMethodBeRemoved(supplyRequisitionDetail: SupplyRequisitionDetail,
                                   deliveryMethod: SupplyDeliveryMethods): Boolean =
            verifyAdditionalDeliveryMethodQuantity(supplyRequisitionDetail,  deliveryMethod, 1) ||
                    verifyAdditionalDeliveryMethodQuantity(supplyRequisitionDetail, deliveryMethod, 0)

    /**
     * Removal is required only when a non-first method's quantity has dropped to 0.
     */
    fun shouldDeliveryMethodBeRemoved(supplyRequisitionDetail: SupplyRequisitionDetail,
                                      deliveryMethod: SupplyDeliveryMethods): Boolean =
            verifyAdditionalDeliveryMethodQuantity(supplyRequisitionDetail, deliveryMethod, 0)

    /**
     * Only discontinueSupplyCategory sets DCDate in this class.
     */
    fun isSupplyCategoryDiscontinued(supplyCategory: SupplyInfoModel): Boolean =
            supplyCategory.DCDate != null

    fun canSupplyCategoryBeRemovedOrDiscontinued(supplyCategory: SupplyInfoModel, isNewOrder: Boolean): Boolean =
            canSupplyCategoryBeRemoved(supplyCategory, isNewOrder) ||
                    canSupplyCategoryBeDiscontinued(supplyCategory, isNewOrder)

    /**
     * Only categories added in this session (transtype Add) can be removed, and only in a visit
     * whose format allows adding supplies, or on a new order.
     */
    fun canSupplyCategoryBeRemoved(supplyCategory: SupplyInfoModel, isNewOrder: Boolean): Boolean =
            supplyCategory.gettranstype() != null &&
                    supplyCategory.gettranstype()==TransactionType.Add.Code &&
                    isNotSupplyAddDisabledFormatOrIsNewOrder(isNewOrder)

    /**
     * True inside a visit whose format allows supply adds, or whenever isNewOrder is set.
     */
    fun isNotSupplyAddDisabledFormatOrIsNewOrder(isNewOrder: Boolean): Boolean =
            !(isSupplyDisabledFormatOrOutOfVisit()) || isNewOrder

    /**
     * Only already stored categories (transtype Unchanged) can be discontinued, under the same
     * visit or new-order condition.
     */
    fun canSupplyCategoryBeDiscontinued(supplyCategory: SupplyInfoModel, isNewOrder: Boolean): Boolean =
            supplyCategory.gettranstype() != null &&
                    supplyCategory.gettranstype()==TransactionType.Unchanged.Code &&
                    isNotSupplyAddDisabledFormatOrIsNewOrder(isNewOrder)

    /**
     * Marks the category DELETED, takes it out of the shown list, and marks its package details
     * DELETED so they are skipped on save.
     */
    fun removeSupplyCategory(supplyCategory: SupplyInfoModel, supplyCategories: MutableList<SupplyInfoModel>?,
                             supplyRequisitions: List<SupplyRequisitionDetail>?) {
        supplyCategory.setMLWState(LWStates.DELETED)
        supplyCategories?.remove(supplyCategory)
        removeSupplyRequisitions(supplyCategory, supplyRequisitions)
    }

    private fun removeSupplyRequisitions(supplyCategory: SupplyInfoModel,
                                         supplyRequisitions: List<SupplyRequisitionDetail>?) {
        // A category with no supplyTypeID touches no requisition details.
        supplyCategory.supplyTypeID?.let { supplyTypeID ->
            supplyRequisitions?.filter { it.pkg.getsupplyTypeID() == supplyTypeID }?.forEach {
                it.editStatus = LWStates.DELETED
            }
        }


    }

    /**
     * Discontinuing is stored as an Update carrying a DCDate of now. The category moves from the
     * shown list into discontinuedSupplyCategories instead of being deleted.
     */
    fun discontinueSupplyCategory(supplyCategory: SupplyInfoModel, supplyCategories: MutableList<SupplyInfoModel>?,
                                  supplyRequisitions: List<SupplyRequisitionDetail>?) {
        supplyCategory.DCDate = HDateTime()
        supplyCategory.settranstype(TransactionType.Update.Code)
        supplyCategories?.remove(supplyCategory)
        discontinuedSupplyCategories.add(supplyCategory)
        removeSupplyRequisitions(supplyCategory, supplyRequisitions)
    }

    /**
     * Returns false for the first delivery method whatever its quantity. A method missing from the
     * map reads as null, which never equals the quantity, so it also gives false.
     */
    private fun verifyAdditionalDeliveryMethodQuantity(supplyRequisitionDetail: SupplyRequisitionDetail,
                                                       deliveryMethod: SupplyDeliveryMethods, quantity: Int): Boolean {

        fun isAdditionalDeliveryMethodQuantity(supplyRequisitionDetail: SupplyRequisitionDetail,
                                               deliveryMethod: SupplyDeliveryMethods, quantity: Int): Boolean {
            return supplyRequisitionDetail.deliveryMethodQuantities.get(deliveryMethod) == quantity
        }

        val result = !isFirstDeliveryMethod(supplyRequisitionDetail, deliveryMethod) &&
                isAdditionalDeliveryMethodQuantity(supplyRequisitionDetail, deliveryMethod, quantity)
        return result
    }
    //Cleanup the requisitions and details after all the initialization, duplication, and removal
    //specifically:
    //Delete(after all requisitions created/updated) the requisition details
    //  That were duplicated but now no detail exists
    //  where there is no detail exists in the package list for this detail/package
    //  where detail is for the wrong deliverymethod
    //Delete requisitions with no remaining details
    private fun cleanUpReqs(supplyReqs: List<SupplyRequisition>,
                            packageList: List<SupplyRequisitionDetail>?) {

        // A null or empty packageList marks every detail DELETED. Otherwise a detail survives only
        // if some non-deleted package detail has the same SP_spid and lists a delivery method with
        // this requisition's id. Details already DELETED stay so.
        supplyReqs.forEach { req ->
            req.DetailsList.forEach { requisitonDetail ->
                if (packageList?.isEmpty() == true || packageList?.any{
                            detail -> !detail.editStatus.equals(LWStates.DELETED) &&
                        detail.pkg.getSP_spid().equals(requisitonDetail.getSP_spid()) &&
                        detail.deliveryMethodQuantities.keys.any { it.getsdmid().equals(req.getdeliverymethodid()) }
                } != true ) {
                    requisitonDetail.setLWState(LWStates.DELETED)
                }
            }
            // A requisition with no remaining non-deleted details, including one with an empty
            // list, is marked DELETED.
            if (req.DetailsList.filter { !it.getLWState().equals(LWStates.DELETED) }.isEmpty()) {
                req.setLWState(LWStates.DELETED)
            }
        }
    }

    /**
     * False when there is no visit or the visit has no format.
     */
    fun isSOCStartupFormat(): Boolean {
        val visitFormat = pcState.Visit?.visitFormat
        return visitFormat?.isSOCStartupVisitFormat ?: false
    }

    /**
     * True outside a visit, or when the visit format disables adding supplies.
     */
    fun isSupplyDisabledFormatOrOutOfVisit() =
            !pcState.isInVisit || (pcState.Visit?.visitFormat?.isSupplyAddDisabledFormat) == true

    /**
     * The task is marked completed only for a screen opened inside a visit and not through an
     * order.
     */
    fun processTaskCompletion(accessedViaOrder: Boolean) {
        if (!(accessedViaOrder) && pcState.isInVisit) {
            repo.markTaskCompleted(true, pcState.Visit.csvID)
        }
    }

    /**
     * Categories can always be added to a new order; otherwise only while the no-supply toggle is
     * off.
     */
    fun canAddSupplyCategories(isNewOrder: Boolean,
                               isNoSupplyToggleEnabled: Boolean): Boolean =
            isNewOrder || !isNoSupplyToggleEnabled

}
