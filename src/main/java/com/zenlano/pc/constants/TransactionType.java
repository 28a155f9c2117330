package com.zenlano.pc.constants;

import com.zenlano.core.Logger;

/**
 * Transaction types for the eDirectorTransactions table and related code.
 * 
 */
public enum TransactionType
{
   Add('A'),
   Delete('D'),
   Update('U'),
   /**
    * The stored code for Unchanged is 'S', not 'U'.
    */
   Unchanged('S');
   
   public final char Code;
   public final static String serverTransactionIsPendingMessage = "This item cannot be modified due to pending changes made in a previous visit.";
   
   private TransactionType(final char aCode) { 
      Code = aCode;
   }
   
   /**
    * This overloads equals for a Character; it does not override Object.equals. A null argument
    * returns false instead of throwing.
    */
   public boolean equals(final Character aChar) {
      return (aChar == null) ? false : (Code == aChar);
   }
   
   /**
    * Never returns null. A null argument is logged at info level and maps to Add, and an unknown
    * code also maps to Add. The null check must stay first, because the loop unboxes the argument.
    */
   public static TransactionType transTypeDBStringToEnum(final Character transtypeDBString) {
      
      if (transtypeDBString == null)
      {
         Logger.info("TransactionType", "transtypeDBString was null, returning ADD");
         return Add;
      }
      
      for(TransactionType type : values())
      {
          if(type.Code == transtypeDBString)
              return type;
      }
      
      return Add;
  }
   
   /**
    * Unchanged transactions are presented as Update.
    *   
    * @param transType
    * @return Update if transaction was Unchanged,
    *         otherwise the transaction that was passed.
    */
   public static TransactionType evalTranstypeForUpdate(final TransactionType transType) 
   {
      TransactionType updateIfUnchanged = transType;
      if (transType == Unchanged)
         updateIfUnchanged = Update;
      return updateIfUnchanged;
   }

   /**
    * A null or unknown code becomes Add. 'S' becomes Update.
    */
   public static TransactionType evalTranstypeForUpdate(final Character transtypeDBString) 
   {
      TransactionType transactionType = transTypeDBStringToEnum(transtypeDBString);
      return evalTranstypeForUpdate(transactionType);
   }
   
   /**
    * True only for Unchanged with a transaction ID of null or -1. Add, Delete and Update are never
    * pending.
    */
   public static boolean serverTransactionIsPending(final TransactionType transType, final Integer transactionId)
   {
       // If element has a transId of NULL or -1 and was unchanged during last download and 
       // not add or delete.
       return transType == Unchanged && (transactionId == null || transactionId == -1);
   }
   
   /**
    * A null or unknown code maps to Add, so this returns false for it.
    */
   public static boolean serverTransactionIsPending(final Character transtypeDbString, final Integer transactionId)
   {
       return serverTransactionIsPending(transTypeDBStringToEnum(transtypeDbString), transactionId);
   }
}
