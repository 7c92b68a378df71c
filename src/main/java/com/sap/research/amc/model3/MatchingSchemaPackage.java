package com.sap.research.amc.model3;

import com.sap.research.amc.model2.MatchingSchemaPackageImpl;

import org.eclipse.a.b.b_2;
import org.eclipse.a.b.c_2;
import org.eclipse.a.b.e_2;
import org.eclipse.a.b.f_2;
import org.eclipse.a.b.p;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects to represent <br>
 * <ul>
 * <li>all classes</li>
 * <li>their attributes and operations</li>
 * <li>enumerations</li>
 * </ul>
 */
public interface MatchingSchemaPackage extends org.eclipse.a.b.n {
	/**
	 * Runs once, when this interface is initialized; reading any MetaClasses constant triggers
	 * that, because each one is computed from this field. If the factory returned here is null,
	 * initializing MetaClasses fails with ExceptionInInitializerError and later reads fail with
	 * NoClassDefFoundError.
	 */
	MatchingSchemaPackage DEFAULT_FACTORY = MatchingSchemaPackageImpl.getSchemaPackage();
	
	
	/**
	 * Within this interface each create method is called only by its MetaClasses constant; its
	 * return type must stay assignable to that constant's declared type.
	 */
	c_2 createRootView();

	b_2 createLabelView();

	b_2 createNameView();

	p createTypeFilter();

	p createTypeSelector();

	c_2 createSortOrder();

	p createGroupSelector();

	p createEntryFilter();

	b_2 createTitleView();

	b_2 createSubtitleView();

	b_2 createIconView();

	b_2 createBadgeView();

	p createColorFilter();

	p createSizeFilter();

	b_2 createHeaderView();

	b_2 createFooterView();

	b_2 createToolbarView();

	b_2 createMenuView();

	p createDateFilter();

	p createRangeFilter();

	p createPriceFilter();

	b_2 createStatusView();

	b_2 createOwnerView();

	c_2 createActionSet();

	p createCountFilter();

	c_2 createOptionSet();

	b_2 createLinkView();

	p createSearchFilter();

	b_2 createPreviewView();

	p createCaptionView();

	p createLegendView();

	b_2 createHintView();

	b_2 createTooltipView();

	c_2 createDefaultAction();

	p createIndexFilter();

	p createPageFilter();

	c_2 createCloseAction();

	b_2 createEditView();

	c_2 createSaveAction();

	c_2 createCancelAction();

	c_2 createDeleteAction();

	c_2 createRefreshAction();

	c_2 createOpenAction();

	p createHistoryFilter();

	c_2 createExportAction();

	b_2 createImportView();

	b_2 createSummaryView();

	p createReportFilter();

	p createAuditFilter();

	f_2 createModelProvider();

	c_2 createRegistry();

	b_2 createEventView();

	b_2 createViewport();

	c_2 createMergeAction();

	p createStateFilter();

	e_2 createNavigator();

	e_2 createBreadcrumbs();

	e_2 createWizard();

	e_2 createInspector();

	e_2 createTracer();


	/**
	 * Defines literals for the meta objects that represent
	 * 
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class</li>
	 * <li>each operation of each class</li>
	 * <li>each enum</li>
	 * <li>and each data type</li>
	 * </ul>
	 * 
	 * @see com.sap.research.amc.model3.MatchingSchemaPackage
	 */
	interface MetaClasses {
		
		
		 /**
		  * These fields are implicitly public, static and final and are set in declaration order
		  * on first use of MetaClasses, so this call runs first and createTracer last. A create
		  * method that reads a constant declared further down sees null at that moment.
		  */
		 c_2 ROOT_VIEW = DEFAULT_FACTORY.createRootView();
		 b_2 LABEL_VIEW = DEFAULT_FACTORY.createLabelView();
		 b_2 NAME_VIEW = DEFAULT_FACTORY.createNameView();
		 p TYPE_FILTER = DEFAULT_FACTORY.createTypeFilter();
		 p TYPE_SELECTOR = DEFAULT_FACTORY.createTypeSelector();
		 c_2 SORT_ORDER = DEFAULT_FACTORY.createSortOrder();
		 p GROUP_SELECTOR = DEFAULT_FACTORY.createGroupSelector();
		 p ENTRY_FILTER = DEFAULT_FACTORY.createEntryFilter();
		 b_2 TITLE_VIEW = DEFAULT_FACTORY.createTitleView();
		 b_2 SUBTITLE_VIEW = DEFAULT_FACTORY.createSubtitleView();
		 b_2 ICON_VIEW = DEFAULT_FACTORY.createIconView();
		 b_2 BADGE_VIEW = DEFAULT_FACTORY.createBadgeView();
		 p COLOR_FILTER = DEFAULT_FACTORY.createColorFilter();
		 p SIZE_FILTER = DEFAULT_FACTORY.createSizeFilter();
		 b_2 HEADER_VIEW = DEFAULT_FACTORY.createHeaderView();
		 b_2 FOOTER_VIEW = DEFAULT_FACTORY.createFooterView();
		 b_2 TOOLBAR_VIEW = DEFAULT_FACTORY.createToolbarView();
		 b_2 MENU_VIEW = DEFAULT_FACTORY.createMenuView();
		 p DATE_FILTER = DEFAULT_FACTORY.createDateFilter();
		 p RANGE_FILTER = DEFAULT_FACTORY.createRangeFilter();
		 p PRICE_FILTER = DEFAULT_FACTORY.createPriceFilter();
		 b_2 STATUS_VIEW = DEFAULT_FACTORY.createStatusView();
		 b_2 OWNER_VIEW = DEFAULT_FACTORY.createOwnerView();
		 c_2 ACTION_SET = DEFAULT_FACTORY.createActionSet();
		 p COUNT_FILTER = DEFAULT_FACTORY.createCountFilter();
		 c_2 OPTION_SET = DEFAULT_FACTORY.createOptionSet();
		 b_2 LINK_VIEW = DEFAULT_FACTORY.createLinkView();
		 p SEARCH_FILTER = DEFAULT_FACTORY.createSearchFilter();
		 b_2 PREVIEW_VIEW = DEFAULT_FACTORY.createPreviewView();
		 p CAPTION_VIEW = DEFAULT_FACTORY.createCaptionView();
		 p LEGEND_VIEW = DEFAULT_FACTORY.createLegendView();
		 b_2 HINT_VIEW = DEFAULT_FACTORY.createHintView();
		 b_2 TOOLTIP_VIEW = DEFAULT_FACTORY.createTooltipView();
		 c_2 DEFAULT_ACTION = DEFAULT_FACTORY.createDefaultAction();
		 p INDEX_FILTER = DEFAULT_FACTORY.createIndexFilter();
		 p PAGE_FILTER = DEFAULT_FACTORY.createPageFilter();
		 c_2 CLOSE_ACTION = DEFAULT_FACTORY.createCloseAction();
		 b_2 EDIT_VIEW = DEFAULT_FACTORY.createEditView();
		 c_2 SAVE_ACTION = DEFAULT_FACTORY.createSaveAction();
		 c_2 CANCEL_ACTION = DEFAULT_FACTORY.createCancelAction();
		 c_2 DELETE_ACTION = DEFAULT_FACTORY.createDeleteAction();
		 c_2 REFRESH_ACTION = DEFAULT_FACTORY.createRefreshAction();
		 c_2 OPEN_ACTION = DEFAULT_FACTORY.createOpenAction();
		 p HISTORY_FILTER = DEFAULT_FACTORY.createHistoryFilter();
		 c_2 EXPORT_ACTION = DEFAULT_FACTORY.createExportAction();
		 b_2 IMPORT_VIEW = DEFAULT_FACTORY.createImportView();
		 b_2 SUMMARY_VIEW = DEFAULT_FACTORY.createSummaryView();
		 p REPORT_FILTER = DEFAULT_FACTORY.createReportFilter();
		 p AUDIT_FILTER = DEFAULT_FACTORY.createAuditFilter();
		 f_2 MODEL_PROVIDER = DEFAULT_FACTORY.createModelProvider();
		 c_2 REGISTRY = DEFAULT_FACTORY.createRegistry();
		 b_2 EVENT_VIEW = DEFAULT_FACTORY.createEventView();
		 b_2 VIEWPORT = DEFAULT_FACTORY.createViewport();
		 c_2 MERGE_ACTION = DEFAULT_FACTORY.createMergeAction();
		 p STATE_FILTER = DEFAULT_FACTORY.createStateFilter();
		 e_2 NAVIGATOR = DEFAULT_FACTORY.createNavigator();
		 e_2 BREADCRUMBS = DEFAULT_FACTORY.createBreadcrumbs();
		 e_2 WIZARD = DEFAULT_FACTORY.createWizard();
		 e_2 INSPECTOR = DEFAULT_FACTORY.createInspector();
		 /**
		  * A new constant needs a create method declared above; removing a create method breaks
		  * the constant that calls it.
		  */
		 e_2 TRACER = DEFAULT_FACTORY.createTracer();
	}

} // MatchingSchemaPackage
