/*
 * Builds the table of integer keys to Android resource ids that a presenter uses to reach the
 * controls of one screen or row type. getControlMapping creates a fresh ControlMap, attaches the
 * given presenter, then adds the key and resource pairs chosen by a switch on the ViewTypes value.
 * Keys are only unique within one type: key 1 is the question field for OasisAlertFormRowQuestion
 * but the delivery spinner for SupplyRequisitionAddEditRow, so the presenter and this table must
 * agree type by type.
 */
package com.zenlano.android.pc.framework;

import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.ControlMap;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.pc.constants.ViewTypes;

/**
 * Creates and returns the control mapping for an
 * android View class.
 * 
 * TODO: Move repeated control mappings to Dimen or constants.
 */
public class ControlFactory {
	
	/**
	 * Private so the class is reached only through its static method and never instantiated.
	 */
	private ControlFactory() {
	}
	
	/**
	 * Returns a ControlMap for the specified ViewType
	 */
	public static ControlMap getControlMapping(final ViewTypes viewType, final IBasePresenter presenter) {
		
		// A new map is built on each call, so two views of the same type never share one map
		// instance.
		final ControlMap controlMap = new ControlMap();

		// associate the View with its Presenter
		controlMap.setPresenter(presenter);
		
		
		/**
		 * An example of a View to a Presenter (MVP) interface
		 * using BaseView.ControlMap.
		 */
		switch (viewType)
		{
			// Keys 1 to 7 are the question's display and action controls; keys 8 to 11 are the
			// decline fields, with 9 added before 8, which still leaves each key mapped once.
			case OasisAlertFormRowQuestion:
				controlMap.addMapping(1,R.id.oasis_edit_question);
				controlMap.addMapping(2,R.id.oasis_edit_original_ans);
                controlMap.addMapping(3,R.id.oasis_edit_changed_ans);   
                controlMap.addMapping(4,R.id.oasis_edit_changed_by);
                controlMap.addMapping(5,R.id.oasis_edit_accept);
                controlMap.addMapping(6,R.id.oasis_edit_decline);
                controlMap.addMapping(7,R.id.oasis_edit_reason_for_change);
                
                // Decline Press Fields
                controlMap.addMapping(9,R.id.oasis_edit_spinner_reasons);
                controlMap.addMapping(8,R.id.oasis_edit_lbl_reason);
                controlMap.addMapping(10,R.id.oasis_edit_lbl_comments);
                controlMap.addMapping(11,R.id.oasis_edit_comments);
                break;
                
			case SupplyRequisitionAddEditRow:
				controlMap.addMapping(1,R.id.ctlDelMethodSpinner);
				controlMap.addMapping(2,R.id.ctlQtyEditText);
				controlMap.addMapping(3,R.id.ctlTotalUnitsTextView);
				controlMap.addMapping(4,R.id.ctlTotalCostTextView);
				
				controlMap.addMapping(5,R.id.ctlPkgNameTextView);
				controlMap.addMapping(6,R.id.ctlItemNumberTextView);
				controlMap.addMapping(7,R.id.ctlVendorTextView);
				controlMap.addMapping(8,R.id.ctlPkgDescTextView);
				controlMap.addMapping(9,R.id.ctlUnitsPerPkgTextView);
				controlMap.addMapping(10,R.id.ctlCostPerPkgTextView);
				controlMap.addMapping(11,R.id.ctlFormularyTextView);
				controlMap.addMapping(12,R.id.ctlParTextView);
				
				controlMap.addMapping(13,R.id.lblParExceptionTitle);
				controlMap.addMapping(14,R.id.ctlParExceptionEditText);
				
				break;
				
			case ElectronicFormQuestion:
                controlMap.addMapping(1,R.id.agree);
                controlMap.addMapping(2,R.id.disagree);  
                controlMap.addMapping(3,R.id.view_full_question);
                controlMap.addMapping(4,R.id.required);
                break;

			// Values here mix a view id with layout ids, so keys 2 and 13 yield layout resources
			// rather than view ids; the keys 50, 5, 2 and 13 are not a contiguous range.
			case WoundGuyReportRowDetailPicture:
				controlMap.addMapping(50,R.id.woundSurfaceViewRow);
                controlMap.addMapping(5,R.id.row_table_layout);    
                controlMap.addMapping(2,R.layout.wound_guy_report_column_row);
                controlMap.addMapping(13,R.layout.wound_guy_report_row_heading);
                
                break;    
                
			// Keys 31 to 40 map in order to column1 through column10, so key 30 + n reaches column
			// n.
			case WoundGuyReportRowColumns:
                controlMap.addMapping(31,R.id.column1);
                controlMap.addMapping(32,R.id.column2);
                controlMap.addMapping(33,R.id.column3);
                controlMap.addMapping(34,R.id.column4);
                controlMap.addMapping(35,R.id.column5);
                controlMap.addMapping(36,R.id.column6);
                controlMap.addMapping(37,R.id.column7);
                controlMap.addMapping(38,R.id.column8);
                controlMap.addMapping(39,R.id.column9);
                controlMap.addMapping(40,R.id.column10);
                break;
			case WoundGuyReportRowWound:
                controlMap.addMapping(30,R.id.wound_description);
                break;
			// Key 30 also appears in WoundGuyReportRowWound and key 31 in WoundGuyReportRowColumns
			// with different targets, which works because each type gets its own map.
			case FormRunnerPathwaysQuestionRow:
				controlMap.addMapping(31,R.id.questionLayout);
                controlMap.addMapping(30,R.id.check);
                
                break;
			// Key 201 maps to the same ig_question layout here as in FormRunnerIGsQuestion, just
			// as 301 and 401 there match FormRunnerIGsExceptionCodes and FormRunnerIGsDetails, so
			// a parent type's map also carries the layout key of its child type.
			case FormRunnerIGsCareCategory:
				controlMap.addMapping(100, R.layout.ig_carecategory);
				controlMap.addMapping(110, R.id.visititem_name);
				controlMap.addMapping(111, R.id.visititem_icon);
				controlMap.addMapping(120, R.id.visititem_container);
				controlMap.addMapping(201, R.layout.ig_question);

				break;
			case FormRunnerIGsQuestion:
				controlMap.addMapping(201, R.layout.ig_question);
		        controlMap.addMapping(210,R.id.igquestion_text);
		        controlMap.addMapping(211,R.id.igquestion_lastvisitdate);
		        controlMap.addMapping(222, R.id.igquestion_lastvisitdatelayout);
		        controlMap.addMapping(212,R.id.igquestion_btnPositive);
		        controlMap.addMapping(213,R.id.igquestion_btnNegative);
		        
		        controlMap.addMapping(220,R.id.igquestion_exceptioncodes_container);
		        
		        controlMap.addMapping(221, R.id.igquestion_goals_container);
		        
		        controlMap.addMapping(301, R.layout.ig_exceptioncode);
		        controlMap.addMapping(401, R.layout.ig_details);
		        
		        
                break;
			case FormRunnerIGsExceptionCodes:
				controlMap.addMapping(301, R.layout.ig_exceptioncode);
				// text1 is a platform id from android.R, not one from the app's own R class.
				controlMap.addMapping(310, android.R.id.text1);
				
				break;
			case FormRunnerIGsDetails:
				controlMap.addMapping(401, R.layout.ig_details);
				controlMap.addMapping(402, R.id.igdetails_showdetails_layout);

				controlMap.addMapping(410, R.id.igdetails_details_text);
				controlMap.addMapping(411, R.id.igdetails_btnAdd);
				controlMap.addMapping(412, R.id.igdetails_details_label);
				break;

                // All four view types share one layout mapping.
                case POCBlock21Goal:
                case POCBlock21Intevention:
                case PocLabelHeaderPresenter:
                case TemplateOrders:
                    // Keys 101 to 105 are the title, the interventions label and list, and the
                    // goal label and list.
                    controlMap.addMapping(101, R.id.title);
                    controlMap.addMapping(102, R.id.interventionsVisitsLabel);
                    controlMap.addMapping(103, R.id.interventions);
                    controlMap.addMapping(104, R.id.goalLabel);
                    controlMap.addMapping(105, R.id.goals);
                    break;
			case MedErrorsDrug:
				controlMap.addMapping(1, R.id.mederr_med_biohazard); 
				controlMap.addMapping(2, R.id.mederr_med_name);
				break;

			// An unlisted type is reported with an IllegalArgumentException naming it through
			// Logger.errorThrowInDebug; if that call returns, the method still returns the map
			// with only the presenter set.
			default:
				Logger.errorThrowInDebug("ControlFactory",
						new IllegalArgumentException(String.format(
								"Unknown ViewType - %s", viewType.name())));
				break;
		}
		return controlMap;
	}	
}
