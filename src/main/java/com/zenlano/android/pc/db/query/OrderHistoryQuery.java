/*
 * Answers two questions about wound-care orders in OrderHistory for one episode: whether any
 * exist, and which ones to list together with their order type description. Both methods bind the
 * episode id to @epiid. The existence check is broader than the list: it ignores the Type and
 * treatment-code filters, so it can return true while the list is empty.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.IWoundRelatedOrder;
import com.zenlano.pc.interfaces.IWoundRelatedOrdersQuery;
import com.zenlano.pc.interfaces.lw.wounds.WoundRelatedOrderHistory;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryQuery extends BaseQuery implements IWoundRelatedOrdersQuery
{
   public OrderHistoryQuery(IDatabase db)
   {
        super(db);
    }

    /**
     * SELECT 1 ... LIMIT 1 returns a value only when some wound-care row matches the episode, so a
     * non-null scalar means true.
     */
    @Override
    public boolean getHasWoundRelatedOrderForEpisode(int episodeId)
   {
      IQuery query = _db.createQuery(GET_HAS_WOUND_RELATED_ORDER);
      query.addParameter("@epiid", episodeId);

      return _db.execIntScalar(query) != null;
   }

   /**
    * Keeps orders whose Type is not 1 and whose LEFT JOIN to PatientTreatmentCodes finds no row,
    * or a row with a null tc_id. DISTINCT collapses duplicates that the joins can produce. The
    * result is closed even if reading a row throws.
    */
   @Override
   public List<IWoundRelatedOrder> getWoundRelatedOrdersForEpisode(int episodeId)
   {
      List<IWoundRelatedOrder> orders = new ArrayList<IWoundRelatedOrder>();
      IQueryResult q = null;
      try
      {
         IQuery query = _db.createQuery(GET_WOUND_RELATED_ORDERS);
         query.addParameter("@epiid", episodeId);
         q = _db.execQuery(query);

         while (q.moveNext())
         {
            WoundRelatedOrderHistory dto = new WoundRelatedOrderHistory(q.getStringAt("orderguid"),
                                                                        q.getStringAt("OrderText"),
                                                                        q.getStringAt("ordertype"),
                                                                        q.getDateTimeAt("OrderDate"));
            orders.add(dto);
         }
      }
      finally
      {
         if (q != null)
            q.close();
      }
      return orders;
   }

    /**
     * Read by getHasWoundRelatedOrderForEpisode. WoundCareOrder must be exactly 'Y'.
     */
    static final String GET_HAS_WOUND_RELATED_ORDER = "SELECT 1 FROM OrderHistory WHERE epiid = @epiid AND WoundCareOrder = 'Y' LIMIT 1";
    static final String GET_WOUND_RELATED_ORDERS = "SELECT DISTINCT OrderHistory.orderguid, OrderHistory.OrderDate, OrderTypes.Description AS ordertype, OrderHistory.Description AS OrderText  " +
            "FROM OrderHistory " +
            "LEFT JOIN OrderTypes ON OrderHistory.Type = OrderTypes.TypeID " +
            "LEFT JOIN PatientTreatmentCodes ON PatientTreatmentCodes.OrderGuid = OrderHistory.orderguid " +
            "WHERE OrderHistory.epiid = @epiid AND OrderHistory.WoundCareOrder = 'Y' AND OrderHistory.Type <> 1 AND PatientTreatmentCodes.tc_id is null";
}
