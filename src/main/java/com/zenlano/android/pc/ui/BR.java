/*
 * Integer ids for the data binding properties that this module's layouts and view models use. They
 * are numbered from 0 in name order by character code, which puts viewModel at 44 before viewmodel
 * at 45.
 */
package com.zenlano.android.pc.ui;

/**
 * Each id must match the name stored under the same number in DataBinderMapperImpl's
 * InnerBrLookup, or convertBrIdToString returns the wrong property name.
 */
public class BR {
  /**
   * Id 0 is the data binding library's all-properties id: a change notified with it refreshes
   * every bound expression instead of just one property.
   */
  public static final int _all = 0;

  public static final int actions = 1;

  public static final int activity = 2;

  public static final int addFrequencyEnabled = 3;

  public static final int busy = 4;

  public static final int categoryId = 5;

  public static final int dateFormat = 6;

  public static final int dcAnswer = 7;

  public static final int dcId = 8;

  public static final int description = 9;

  public static final int empty = 10;

  public static final int episodeEndDate = 11;

  public static final int episodeStartDate = 12;

  public static final int formattedCost = 13;

  public static final int inlineErrorMessageId = 14;

  public static final int instructionsId = 15;

  public static final int isChecked = 16;

  public static final int isExpanded = 17;

  public static final int listModel = 18;

  public static final int maxExceeded = 19;

  public static final int model = 20;

  public static final int noSupplies = 21;

  public static final int onCollectPeds = 22;

  public static final int outcome = 23;

  public static final int outcomeId = 24;

  public static final int outcomeMeasuresCategory = 25;

  public static final int outcomeMeasuresHeader = 26;

  public static final int outcomeMeasuresInstructions = 27;

  public static final int outcomeMeasuresItem = 28;

  public static final int packageModel = 29;

  public static final int parText = 30;

  public static final int patientOutcomeId = 31;

  public static final int position = 32;

  public static final int selection = 33;

  public static final int serviceCodeFrequency = 34;

  public static final int socRocAnswer = 35;

  public static final int socRocId = 36;

  public static final int supplyReq = 37;

  public static final int supplyType = 38;

  public static final int supplyTypeWithSupply = 39;

  public static final int supplyfilterviewmodel = 40;

  public static final int title = 41;

  public static final int uom = 42;

  public static final int viewData = 43;

  /**
   * viewModel and viewmodel differ only in case, but they are separate properties with their own
   * ids.
   */
  public static final int viewModel = 44;

  public static final int viewmodel = 45;

  public static final int vitalsignsviewmodel = 46;
}
