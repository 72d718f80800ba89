/*
 * Builds and connects the app's dependency graph as a tree of components: a root built from an
 * ApplicationContextModule, an activity-retained level below it, then activity, fragment, view,
 * view-model and service levels, each made by a builder that checks its required inputs. The
 * database, every DAO, the Parser and the DebugDataSeeder are held once per root through
 * DoubleCheck providers, while repositories and view models are built anew on each request. View
 * models are found through maps keyed by class-name strings, whose providers pick what to
 * construct by switching on an integer id. Child components keep references to their ancestors and
 * call into them for shared objects.
 */
package ir.pelrotro.wave;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.pelrotro.wave.PayWebPart.activity.NativeLoginActivity;
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginViewModel;
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginViewModel_HiltModules;
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.activity.ExcelPickerActivity;
import ir.pelrotro.wave.compose.activity.ExcelPickerActivity_MembersInjector;
import ir.pelrotro.wave.compose.activity.MainComposeActivity;
import ir.pelrotro.wave.compose.database.AnyTransactionDbDAO;
import ir.pelrotro.wave.compose.database.BankSmsDbDAO;
import ir.pelrotro.wave.compose.database.BudgetDbDAO;
import ir.pelrotro.wave.compose.database.CardDbDAO;
import ir.pelrotro.wave.compose.database.CategoryDAO;
import ir.pelrotro.wave.compose.database.CustomerDbDAO;
import ir.pelrotro.wave.compose.database.EventDbDAO;
import ir.pelrotro.wave.compose.database.InoutDbDAO;
import ir.pelrotro.wave.compose.database.InvoiceDbDAO;
import ir.pelrotro.wave.compose.database.InvoiceV2DbDAO;
import ir.pelrotro.wave.compose.database.LoanDbDAO;
import ir.pelrotro.wave.compose.database.NoteDbDAO;
import ir.pelrotro.wave.compose.database.OtherReportDAO;
import ir.pelrotro.wave.compose.database.PersonalLoanDbDAO;
import ir.pelrotro.wave.compose.database.PersonalTransactionDbDAO;
import ir.pelrotro.wave.compose.database.ProductDbDAO;
import ir.pelrotro.wave.compose.database.ProductUnitDAO;
import ir.pelrotro.wave.compose.database.ReceiveDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;
import ir.pelrotro.wave.compose.di.AppModule_ProvideAnyTransactionDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideAppDatabaseFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideBankSmsDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideBudgetDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideCardsDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideCatsDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideCustomersDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideEventsDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideInoutDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideInvoiceDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideInvoiceV2DaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideLoansDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideNotesDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideOtherReportDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideParserFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvidePersonalLoansDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvidePersonalTransactionDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideProductDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideProductUnitDaoFactory;
import ir.pelrotro.wave.compose.di.AppModule_ProvideReceiveDaoFactory;
import ir.pelrotro.wave.compose.repository.BankNumberRepository;
import ir.pelrotro.wave.compose.repository.InitRepository;
import ir.pelrotro.wave.compose.repository.PurchaseRepository;
import ir.pelrotro.wave.compose.repository.SmsPanelRepository;
import ir.pelrotro.wave.compose.repository.UserRepository;
import ir.pelrotro.wave.compose.repository.UtilRepository;
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.EventRepository;
import ir.pelrotro.wave.compose.roomRepository.InoutRepository;
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository;
import ir.pelrotro.wave.compose.roomRepository.LoanRepository;
import ir.pelrotro.wave.compose.roomRepository.NoteRepository;
import ir.pelrotro.wave.compose.roomRepository.OtherReportRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository;
import ir.pelrotro.wave.compose.roomRepository.PersonalTransactionRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductUnitRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM;
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EntryExitProductVM;
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EntryExitProductVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EntryExitProductVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EntryExitProductVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM;
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM;
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM;
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.customerScreen.SmsPatternDialogVM;
import ir.pelrotro.wave.compose.screen.business.customerScreen.SmsPatternDialogVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.customerScreen.SmsPatternDialogVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.customerScreen.SmsPatternDialogVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AllInvoicesScreenVM;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AllInvoicesScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AllInvoicesScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AllInvoicesScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.InvoiceReceivesScreenVM;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.InvoiceReceivesScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.InvoiceReceivesScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.InvoiceReceivesScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.AddInvoiceRowSheetVM;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.AddInvoiceRowSheetVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.AddInvoiceRowSheetVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.AddInvoiceRowSheetVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProductVM;
import ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProductVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProductVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProductVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM;
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.productScreen.PrintBarcodeVM;
import ir.pelrotro.wave.compose.screen.business.productScreen.PrintBarcodeVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.productScreen.PrintBarcodeVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.productScreen.PrintBarcodeVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A1ReportVM;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A1ReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A1ReportVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A1ReportVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A2ReportVM;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A2ReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A2ReportVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A2ReportVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A3ReportVM;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A3ReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A3ReportVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A3ReportVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A4ReportVM;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A4ReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A4ReportVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A4ReportVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A5ReportVM;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A5ReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A5ReportVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A5ReportVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM;
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportVM;
import ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.WarehouseValueVM;
import ir.pelrotro.wave.compose.screen.business.reportScreens.WarehouseValueVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.WarehouseValueVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.business.reportScreens.WarehouseValueVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.UpgradeScreenVM;
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.UpgradeScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.UpgradeScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.UpgradeScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.calendarScreen.CalendarScreenVM;
import ir.pelrotro.wave.compose.screen.common.calendarScreen.CalendarScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.calendarScreen.CalendarScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.calendarScreen.CalendarScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM;
import ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.cardsScreen.CardsScreenVM;
import ir.pelrotro.wave.compose.screen.common.cardsScreen.CardsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.cardsScreen.CardsScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.cardsScreen.CardsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.eventsScreen.EventScreenVM;
import ir.pelrotro.wave.compose.screen.common.eventsScreen.EventScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.eventsScreen.EventScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.eventsScreen.EventScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM;
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.business.WizardVM;
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.business.WizardVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.business.WizardVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.business.WizardVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut.ShortcutVM;
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut.ShortcutVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut.ShortcutVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut.ShortcutVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.BusinessPageVM;
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.BusinessPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.BusinessPageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.BusinessPageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM;
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.noteScreen.AddNoteVM;
import ir.pelrotro.wave.compose.screen.common.noteScreen.AddNoteVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.noteScreen.AddNoteVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.noteScreen.AddNoteVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.noteScreen.NotePageVM;
import ir.pelrotro.wave.compose.screen.common.noteScreen.NotePageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.noteScreen.NotePageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.noteScreen.NotePageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.noteScreen.ShareNoteVM;
import ir.pelrotro.wave.compose.screen.common.noteScreen.ShareNoteVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.noteScreen.ShareNoteVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.noteScreen.ShareNoteVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.recivesScreen.AddReceivePageVM;
import ir.pelrotro.wave.compose.screen.common.recivesScreen.AddReceivePageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.recivesScreen.AddReceivePageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.recivesScreen.AddReceivePageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM;
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.recivesScreen.SpendChequePageVM;
import ir.pelrotro.wave.compose.screen.common.recivesScreen.SpendChequePageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.recivesScreen.SpendChequePageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.recivesScreen.SpendChequePageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.settingScreen.DebugDataSeeder;
import ir.pelrotro.wave.compose.screen.common.settingScreen.DevQueryViewModel;
import ir.pelrotro.wave.compose.screen.common.settingScreen.DevQueryViewModel_HiltModules;
import ir.pelrotro.wave.compose.screen.common.settingScreen.DevQueryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.settingScreen.DevQueryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.settingScreen.page.InvoiceSettingPageVM;
import ir.pelrotro.wave.compose.screen.common.settingScreen.page.InvoiceSettingPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.settingScreen.page.InvoiceSettingPageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.settingScreen.page.InvoiceSettingPageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.settingScreen.page.ProductUnitsManagementVM;
import ir.pelrotro.wave.compose.screen.common.settingScreen.page.ProductUnitsManagementVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.settingScreen.page.ProductUnitsManagementVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.settingScreen.page.ProductUnitsManagementVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.smsScreen.AddBankSmsSheetVM;
import ir.pelrotro.wave.compose.screen.common.smsScreen.AddBankSmsSheetVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.smsScreen.AddBankSmsSheetVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.smsScreen.AddBankSmsSheetVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM;
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM_Factory;
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM_MembersInjector;
import ir.pelrotro.wave.compose.screen.other.MigrateToRoomVM;
import ir.pelrotro.wave.compose.screen.other.MigrateToRoomVM_HiltModules;
import ir.pelrotro.wave.compose.screen.other.MigrateToRoomVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.other.MigrateToRoomVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.AddBudgetPageVM;
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.AddBudgetPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.AddBudgetPageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.AddBudgetPageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetTransactionsScreenVM;
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetTransactionsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetTransactionsScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetTransactionsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetsScreenVM;
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetsScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.AddTransCatScreenVM;
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.AddTransCatScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.AddTransCatScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.AddTransCatScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CatReportScreenVM;
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CatReportScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CatReportScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CatReportScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CategoryScreenVM;
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CategoryScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CategoryScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CategoryScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.EditInstallmentPageVM;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.EditInstallmentPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.EditInstallmentPageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.EditInstallmentPageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.InstallmentScreenVM;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.InstallmentScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.InstallmentScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.InstallmentScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.LoanScreenVM;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.LoanScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.LoanScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.LoanScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.PayAllInstallmentPageVM;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.PayAllInstallmentPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.PayAllInstallmentPageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.PayAllInstallmentPageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPInstallmentPageVM;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPInstallmentPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPInstallmentPageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPInstallmentPageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPLoanPageVM;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPLoanPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPLoanPageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPLoanPageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PInstallmentsPageVM;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PInstallmentsPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PInstallmentsPageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PInstallmentsPageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PersonalLoanScreenVM;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PersonalLoanScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PersonalLoanScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PersonalLoanScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransactionScreenVM;
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransactionScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransactionScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransactionScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransferMoneyPageVM;
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransferMoneyPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransferMoneyPageVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransferMoneyPageVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AllTransactionsScreenVM;
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AllTransactionsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AllTransactionsScreenVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AllTransactionsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ir.pelrotro.wave.compose.widget.BudgetWidgetConfigActivity;
import ir.pelrotro.wave.compose.widget.BudgetWidgetConfigActivity_MembersInjector;
import ir.pelrotro.wave.compose.widget.ChargeWidgetConfigActivity;
import ir.pelrotro.wave.compose.widget.ChargeWidgetConfigActivity_MembersInjector;
import ir.pelrotro.wave.regex.Parser;
import ir.pelrotro.wave.regex.Parser_HiltModules;
import ir.pelrotro.wave.regex.Parser_HiltModules_BindsModule_Binds_LazyMapKey;
import ir.pelrotro.wave.regex.Parser_HiltModules_KeyModule_Provide_LazyMapKey;

import java.util.Map;
import java.util.Set;

/**
 * Outer holder whose only public member is the static builder; the private constructor below means
 * nothing outside can make an instance, so the graph root can only come from builder().build().
 */
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {}

  /**
   * Each call returns a new, empty Builder. Building twice gives two separate roots, and because
   * the cached database and DAO providers live inside SingletonCImpl, each root would open and
   * cache its own database object rather than share one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single module the root needs. Nothing else is configurable here: the database,
   * DAOs and repositories are all reached through the module's context, so this module is the only
   * outside input the whole graph receives.
   */
  public static final class Builder {
    /**
     * Stays null until the setter is called; build() checks it, so a builder that was never given
     * a module cannot produce a component.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, which throws NullPointerException, so a bad
     * argument fails here rather than later inside a provider. Calling it twice keeps only the
     * last module, and returning this allows chained calls.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
     * the field is still null. For example, builder().build() with no module set fails here and no
     * component is created; otherwise one new SingletonCImpl is made and its providers are wired
     * lazily.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Creates the activity-retained level. It gets the root from
   * SingletonCImpl.retainedComponentBuilder and needs one more input, a SavedStateHandleHolder,
   * before build() can succeed; each builder is tied to the single root that created it.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Mutable and null until savedStateHandleHolder is called; build() rejects the builder if it
     * is still unset.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Fails fast with NullPointerException on a null holder, so the retained component is never
      // built around a missing holder; a second call replaces the first value.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if the holder was never supplied. On success the holder is
      // handed to the new ActivityRetainedCImpl, whose constructor passes it on to its initialize
      // step.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds one activity-level component. It is created by
   * ActivityRetainedCImpl.activityComponentBuilder with the root and retained component already
   * fixed, so every activity component made from it shares those two ancestors and only the
   * Activity differs.
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The one per-build input; it is null until activity() is called and is checked in build().
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // checkNotNull throws NullPointerException on a null activity, so the failure points at the
      // caller rather than at a later use.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws IllegalStateException naming Activity when no activity was set. Each successful
      // call makes a new ActivityCImpl, so two builds from one builder give two independent
      // activity components over the same retained parent.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds the fragment level, which sits below an activity component. The three ancestors are
   * fixed at creation by ActivityCImpl.fragmentComponentBuilder; only the Fragment is supplied per
   * build.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected at once with NullPointerException; calling again replaces the stored
      // fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment() was never called, then creates a
      // FragmentCImpl that keeps the same three ancestors this builder was given.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds the view-with-fragment level, the deepest level in this tree. It is made only by
   * FragmentCImpl.viewWithFragmentComponentBuilder, which passes in the fragment component itself
   * as the fourth ancestor.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Throws NullPointerException for a null view; the value is only required to be present,
      // because build() passes it on to the component constructor.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // IllegalStateException names View when no view was given. Each build gives a new
      // ViewWithFragmentCImpl under the same four ancestors.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds a view component that hangs directly under an activity, with no fragment between. It
   * differs from ViewWithFragmentCBuilder only in having no fragment ancestor.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Null views are rejected immediately with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      // Requires view() to have been called, otherwise IllegalStateException; each call creates a
      // new ViewCImpl.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds the view-model level under the activity-retained component. Unlike the other builders
   * it needs two inputs, and it is created both by getViewModelComponentBuilder and inside
   * getHiltInternalFactoryFactory, each time as a new builder.
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Both this and viewModelLifecycle start null and must be set before build(); there are no
     * defaults.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null handles throw NullPointerException here; the stored handle is passed on to
      // ViewModelCImpl's constructor.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Same null check as the handle setter; the order in which the two setters are called does
      // not matter.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // The checks run in this order, so if both inputs are missing the IllegalStateException
      // names SavedStateHandle first; once that is set, a missing lifecycle is reported on the
      // next attempt.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds a service component directly under the root, with no activity or retained ancestor, so
   * service-level code can only reach root-level objects.
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null services throw NullPointerException; a second call replaces the stored service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // IllegalStateException is thrown if service() was never called; each build makes a fresh
      // ServiceCImpl that shares the same root.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Deepest component in the tree. It only stores its four ancestors; it declares no bindings or
   * inject methods of its own, so anything it hands out must come from those ancestors.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      // Ancestor references are copied from the builder unchanged, so this component sees exactly
      // the same root, retained, activity and fragment objects as its parent fragment component.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-level component. It defines no view-model wiring of its own and hands both its
   * view-model factory and its child builder off to its ancestors and itself.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference passed as the fragment ancestor when viewWithFragmentComponentBuilder creates
     * child builders; the field initializer runs before the constructor body, so it is already set
     * by then.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the parent activity component, so a fragment gets the same view-model key set
      // and a ViewModelCBuilder tied to the same retained component as its activity. Each call
      // still builds a new factory and a new key map.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Returns a new builder on every call, passing all three ancestors plus this fragment
      // component, so views created inside this fragment see the whole chain up to the root.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * View component directly under an activity; like ViewWithFragmentCImpl it only keeps ancestor
   * references and defines no bindings of its own.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity-level component. It injects fields into the activities that ask for them, exposes the
   * view-model key set and factory, and creates fragment and view children that share its
   * ancestors.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference handed to fragmentComponentBuilder and viewComponentBuilder so that child
     * components record this activity component as their parent.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Performs no member injection at all, so MainComposeActivity receives no fields from this
     * component; anything it needs has to come by another route, such as view models from the
     * factory below.
     */
    @Override
    public void injectMainComposeActivity(MainComposeActivity mainComposeActivity) {
    }

    /**
     * Also empty: NativeLoginActivity gets no injected fields here, though NativeLoginViewModel is
     * still reachable through the view-model map.
     */
    @Override
    public void injectNativeLoginActivity(NativeLoginActivity nativeLoginActivity) {
    }

    @Override
    public void injectExcelPickerActivity(ExcelPickerActivity excelPickerActivity) {
      // Delegates to the private helper, which sets the activity's customer repository field after
      // the activity object already exists.
      injectExcelPickerActivity2(excelPickerActivity);
    }

    @Override
    public void injectBudgetWidgetConfigActivity(BudgetWidgetConfigActivity budgetWidgetConfigActivity) {
      // Sets the budget repository through the helper; the repository comes from the root and is
      // newly built on each injection.
      injectBudgetWidgetConfigActivity2(budgetWidgetConfigActivity);
    }

    @Override
    public void injectChargeWidgetConfigActivity(ChargeWidgetConfigActivity chargeWidgetConfigActivity) {
      // Sets the card repository through the helper; each injection constructs a fresh
      // CardRepository, and with it a fresh AnyTransactionRepository.
      injectChargeWidgetConfigActivity2(chargeWidgetConfigActivity);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Builds the string-keyed map anew on every call and wraps it in LazyClassKeyMap, which
      // looks up a Class by its name. Class objects are therefore not needed when the map is
      // built, only when a lookup compares names.
      return LazyClassKeyMap.<Boolean>of(keySetMapOfClassOfObjectAndBooleanBuilder());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the key set with a new ViewModelCBuilder bound to the root and retained
      // component, not to this activity. View-model components made through this factory therefore
      // hang under the retained level and never see the activity. Each call rebuilds the full key
      // map.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a separate builder from the one captured inside the factory above; both produce
      // view-model components under the same retained parent.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new builder per call; fragments attached to this activity all share this activity
      // component as their parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // A new builder per call, used for views that are not inside a fragment.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private ImmutableMap<String, Boolean> keySetMapOfClassOfObjectAndBooleanBuilder() {
      // Sized for 63 entries: 62 view-model classes plus Parser. Each value is whatever that
      // class's KeyModule.provide() returns. Guava's build() throws IllegalArgumentException on a
      // repeated key, so a class whose key name appears twice fails on the first call, not at
      // startup. This list and the provider map in ViewModelCImpl must name the same classes, or a
      // class would have a key here but no provider there.
      return ImmutableMap.<String, Boolean>builderWithExpectedSize(63)
          .put(A1ReportVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, A1ReportVM_HiltModules.KeyModule.provide())
          .put(A2ReportVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, A2ReportVM_HiltModules.KeyModule.provide())
          .put(A3ReportVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, A3ReportVM_HiltModules.KeyModule.provide())
          .put(A4ReportVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, A4ReportVM_HiltModules.KeyModule.provide())
          .put(A5ReportVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, A5ReportVM_HiltModules.KeyModule.provide())
          .put(AddBankSmsSheetVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddBankSmsSheetVM_HiltModules.KeyModule.provide())
          .put(AddBudgetPageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddBudgetPageVM_HiltModules.KeyModule.provide())
          .put(AddCardPageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddCardPageVM_HiltModules.KeyModule.provide())
          .put(AddCustomerVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddCustomerVM_HiltModules.KeyModule.provide())
          .put(AddInvoiceRowSheetVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddInvoiceRowSheetVM_HiltModules.KeyModule.provide())
          .put(AddInvoiceVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddInvoiceVM_HiltModules.KeyModule.provide())
          .put(AddLoanPageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddLoanPageVM_HiltModules.KeyModule.provide())
          .put(AddNewProductVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddNewProductVM_HiltModules.KeyModule.provide())
          .put(AddNoteVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddNoteVM_HiltModules.KeyModule.provide())
          .put(AddPInstallmentPageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddPInstallmentPageVM_HiltModules.KeyModule.provide())
          .put(AddPLoanPageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddPLoanPageVM_HiltModules.KeyModule.provide())
          .put(AddReceivePageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddReceivePageVM_HiltModules.KeyModule.provide())
          .put(AddTransCatScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddTransCatScreenVM_HiltModules.KeyModule.provide())
          .put(AddTransactionScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddTransactionScreenVM_HiltModules.KeyModule.provide())
          .put(AddTransferMoneyPageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddTransferMoneyPageVM_HiltModules.KeyModule.provide())
          .put(AllCustomersScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AllCustomersScreenVM_HiltModules.KeyModule.provide())
          .put(AllInvoicesScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AllInvoicesScreenVM_HiltModules.KeyModule.provide())
          .put(AllProductsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AllProductsScreenVM_HiltModules.KeyModule.provide())
          .put(AllTransactionsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AllTransactionsScreenVM_HiltModules.KeyModule.provide())
          .put(BankSmsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BankSmsScreenVM_HiltModules.KeyModule.provide())
          .put(BudgetTransactionsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BudgetTransactionsScreenVM_HiltModules.KeyModule.provide())
          .put(BudgetsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BudgetsScreenVM_HiltModules.KeyModule.provide())
          .put(BusinessPageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BusinessPageVM_HiltModules.KeyModule.provide())
          .put(CalendarScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CalendarScreenVM_HiltModules.KeyModule.provide())
          .put(CardsScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CardsScreenVM_HiltModules.KeyModule.provide())
          .put(CatReportScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CatReportScreenVM_HiltModules.KeyModule.provide())
          .put(CategoryScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CategoryScreenVM_HiltModules.KeyModule.provide())
          .put(CustomerDetailScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CustomerDetailScreenVM_HiltModules.KeyModule.provide())
          .put(DevQueryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DevQueryViewModel_HiltModules.KeyModule.provide())
          .put(EditEntryExitProductVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditEntryExitProductVM_HiltModules.KeyModule.provide())
          .put(EditInstallmentPageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditInstallmentPageVM_HiltModules.KeyModule.provide())
          .put(EntryExitProductVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EntryExitProductVM_HiltModules.KeyModule.provide())
          .put(EventScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EventScreenVM_HiltModules.KeyModule.provide())
          .put(InstallmentScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InstallmentScreenVM_HiltModules.KeyModule.provide())
          .put(InvoiceReceivesScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InvoiceReceivesScreenVM_HiltModules.KeyModule.provide())
          .put(InvoiceReportVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InvoiceReportVM_HiltModules.KeyModule.provide())
          .put(InvoiceSettingPageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InvoiceSettingPageVM_HiltModules.KeyModule.provide())
          .put(LoanScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoanScreenVM_HiltModules.KeyModule.provide())
          .put(MainScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainScreenVM_HiltModules.KeyModule.provide())
          .put(MigrateToRoomVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MigrateToRoomVM_HiltModules.KeyModule.provide())
          .put(NativeLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NativeLoginViewModel_HiltModules.KeyModule.provide())
          .put(NotePageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotePageVM_HiltModules.KeyModule.provide())
          .put(OtherReportVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OtherReportVM_HiltModules.KeyModule.provide())
          .put(PInstallmentsPageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PInstallmentsPageVM_HiltModules.KeyModule.provide())
          .put(Parser_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Parser_HiltModules.KeyModule.provide())
          .put(PayAllInstallmentPageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PayAllInstallmentPageVM_HiltModules.KeyModule.provide())
          .put(PersonalLoanScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PersonalLoanScreenVM_HiltModules.KeyModule.provide())
          .put(PersonalVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PersonalVM_HiltModules.KeyModule.provide())
          .put(PrintBarcodeVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PrintBarcodeVM_HiltModules.KeyModule.provide())
          .put(ProductUnitsManagementVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProductUnitsManagementVM_HiltModules.KeyModule.provide())
          .put(ReceivesScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReceivesScreenVM_HiltModules.KeyModule.provide())
          .put(ShareNoteVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ShareNoteVM_HiltModules.KeyModule.provide())
          .put(ShortcutVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ShortcutVM_HiltModules.KeyModule.provide())
          .put(SmsPatternDialogVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SmsPatternDialogVM_HiltModules.KeyModule.provide())
          .put(SpendChequePageVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SpendChequePageVM_HiltModules.KeyModule.provide())
          .put(UpgradeScreenVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UpgradeScreenVM_HiltModules.KeyModule.provide())
          .put(WarehouseValueVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WarehouseValueVM_HiltModules.KeyModule.provide())
          .put(WizardVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WizardVM_HiltModules.KeyModule.provide())
          .build();
    }

    /**
     * Member injection runs after the activity is constructed, so the field is not yet set inside
     * the activity's constructor. The instance is returned only so calls can chain; the caller
     * already holds it.
     */
    private ExcelPickerActivity injectExcelPickerActivity2(ExcelPickerActivity instance) {
      ExcelPickerActivity_MembersInjector.injectCustomerRepository(instance, customerRepository());
      return instance;
    }

    private BudgetWidgetConfigActivity injectBudgetWidgetConfigActivity2(
        BudgetWidgetConfigActivity instance) {
      // Takes the repository from the root component, which builds a new BudgetRepository each
      // call; the BudgetDbDAO inside it comes from the root's cached provider and is shared.
      BudgetWidgetConfigActivity_MembersInjector.injectBudgetRepository(instance, singletonCImpl.budgetRepository());
      return instance;
    }

    private ChargeWidgetConfigActivity injectChargeWidgetConfigActivity2(
        ChargeWidgetConfigActivity instance) {
      // Same pattern as the budget case: a new CardRepository built by the root, sharing the
      // cached DAOs inside it.
      ChargeWidgetConfigActivity_MembersInjector.injectCardRepository(instance, singletonCImpl.cardRepository());
      return instance;
    }

    /**
     * Builds a new CustomerRepository on every call; only the CustomerDbDAO is shared, since it
     * comes from the root's DoubleCheck provider. ViewModelCImpl has a method with the same body,
     * so both levels build their customer repositories the same way.
     */
    private CustomerRepository customerRepository() {
      return new CustomerRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCustomersDaoProvider.get());
    }
  }

  /**
   * View-model component. One instance holds 62 providers and serves the map that a view-model
   * factory looks up by class. Every provider here builds a new view model on each get(); nothing
   * at this level is cached.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed into each SwitchingProvider so that its switch can call this component's private
     * repository factories, such as customerRepository() or receiveRepository().
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * This field and the 61 after it are package-private and not final; they stay null until the
     * constructor's three initialize calls have assigned them, and the provider map reads them
     * directly.
     */
    Provider<A1ReportVM> a1ReportVMProvider;

    Provider<A2ReportVM> a2ReportVMProvider;

    Provider<A3ReportVM> a3ReportVMProvider;

    Provider<A4ReportVM> a4ReportVMProvider;

    Provider<A5ReportVM> a5ReportVMProvider;

    Provider<AddBankSmsSheetVM> addBankSmsSheetVMProvider;

    Provider<AddBudgetPageVM> addBudgetPageVMProvider;

    Provider<AddCardPageVM> addCardPageVMProvider;

    Provider<AddCustomerVM> addCustomerVMProvider;

    Provider<AddInvoiceRowSheetVM> addInvoiceRowSheetVMProvider;

    Provider<AddInvoiceVM> addInvoiceVMProvider;

    Provider<AddLoanPageVM> addLoanPageVMProvider;

    Provider<AddNewProductVM> addNewProductVMProvider;

    Provider<AddNoteVM> addNoteVMProvider;

    Provider<AddPInstallmentPageVM> addPInstallmentPageVMProvider;

    Provider<AddPLoanPageVM> addPLoanPageVMProvider;

    Provider<AddReceivePageVM> addReceivePageVMProvider;

    Provider<AddTransCatScreenVM> addTransCatScreenVMProvider;

    Provider<AddTransactionScreenVM> addTransactionScreenVMProvider;

    Provider<AddTransferMoneyPageVM> addTransferMoneyPageVMProvider;

    Provider<AllCustomersScreenVM> allCustomersScreenVMProvider;

    Provider<AllInvoicesScreenVM> allInvoicesScreenVMProvider;

    Provider<AllProductsScreenVM> allProductsScreenVMProvider;

    Provider<AllTransactionsScreenVM> allTransactionsScreenVMProvider;

    /**
     * Id 24 is the only view model here built through a factory method followed by member
     * injection instead of a plain constructor call.
     */
    Provider<BankSmsScreenVM> bankSmsScreenVMProvider;

    Provider<BudgetTransactionsScreenVM> budgetTransactionsScreenVMProvider;

    Provider<BudgetsScreenVM> budgetsScreenVMProvider;

    Provider<BusinessPageVM> businessPageVMProvider;

    Provider<CalendarScreenVM> calendarScreenVMProvider;

    Provider<CardsScreenVM> cardsScreenVMProvider;

    Provider<CatReportScreenVM> catReportScreenVMProvider;

    Provider<CategoryScreenVM> categoryScreenVMProvider;

    Provider<CustomerDetailScreenVM> customerDetailScreenVMProvider;

    Provider<DevQueryViewModel> devQueryViewModelProvider;

    Provider<EditEntryExitProductVM> editEntryExitProductVMProvider;

    Provider<EditInstallmentPageVM> editInstallmentPageVMProvider;

    Provider<EntryExitProductVM> entryExitProductVMProvider;

    Provider<EventScreenVM> eventScreenVMProvider;

    Provider<InstallmentScreenVM> installmentScreenVMProvider;

    Provider<InvoiceReceivesScreenVM> invoiceReceivesScreenVMProvider;

    Provider<InvoiceReportVM> invoiceReportVMProvider;

    Provider<InvoiceSettingPageVM> invoiceSettingPageVMProvider;

    Provider<LoanScreenVM> loanScreenVMProvider;

    Provider<MainScreenVM> mainScreenVMProvider;

    Provider<MigrateToRoomVM> migrateToRoomVMProvider;

    Provider<NativeLoginViewModel> nativeLoginViewModelProvider;

    Provider<NotePageVM> notePageVMProvider;

    Provider<OtherReportVM> otherReportVMProvider;

    Provider<PInstallmentsPageVM> pInstallmentsPageVMProvider;

    Provider<PayAllInstallmentPageVM> payAllInstallmentPageVMProvider;

    Provider<PersonalLoanScreenVM> personalLoanScreenVMProvider;

    Provider<PersonalVM> personalVMProvider;

    Provider<PrintBarcodeVM> printBarcodeVMProvider;

    Provider<ProductUnitsManagementVM> productUnitsManagementVMProvider;

    Provider<ReceivesScreenVM> receivesScreenVMProvider;

    Provider<ShareNoteVM> shareNoteVMProvider;

    Provider<ShortcutVM> shortcutVMProvider;

    Provider<SmsPatternDialogVM> smsPatternDialogVMProvider;

    Provider<SpendChequePageVM> spendChequePageVMProvider;

    Provider<UpgradeScreenVM> upgradeScreenVMProvider;

    Provider<WarehouseValueVM> warehouseValueVMProvider;

    /**
     * Highest id, 61; the view-model switch has cases 0 to 61, and any other id reaches its
     * default branch.
     */
    Provider<WizardVM> wizardVMProvider;

    /**
     * Runs initialize, initialize2 and initialize3, which together assign ids 0 to 24, 25 to 49
     * and 50 to 61. All three must finish before getHiltViewModelMap is called, because a field
     * still null would be put into the ImmutableMap, and Guava rejects null values with
     * NullPointerException.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
      initialize3(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * A new CatRepository on every call; for example, one AddBankSmsSheetVM build (case 5) makes
     * its own CatRepository while sharing the single cached CategoryDAO with every other caller.
     */
    private CatRepository catRepository() {
      return new CatRepository(singletonCImpl.provideCatsDaoProvider.get());
    }

    private PersonalTransactionRepository personalTransactionRepository() {
      // Used only by cases 18 and 19; each gets its own repository instance over the shared
      // PersonalTransactionDbDAO.
      return new PersonalTransactionRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePersonalTransactionDaoProvider.get());
    }

    private BankSmsRepository bankSmsRepository() {
      // Builds a new BankSmsRepository per call. The root has its own private method with the same
      // body, which it uses only for the Parser, so the Parser's copy and view-model copies are
      // separate objects over one cached DAO.
      return new BankSmsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideBankSmsDaoProvider.get());
    }

    private EventRepository eventRepository() {
      // Only the DAO is shared; EventScreenVM (case 37) and MainScreenVM (case 43) each receive a
      // different EventRepository.
      return new EventRepository(singletonCImpl.provideEventsDaoProvider.get());
    }

    private NoteRepository noteRepository() {
      // Fresh repository per call, with the application context and the cached NoteDbDAO passed in
      // that order.
      return new NoteRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideNotesDaoProvider.get());
    }

    private CustomerRepository customerRepository() {
      // The repository view models ask for most often. Each call gives a new instance, so a view
      // model never shares its CustomerRepository with another view model, only the underlying
      // DAO.
      return new CustomerRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCustomersDaoProvider.get());
    }

    private InoutRepository inoutRepository() {
      // Single-DAO repository; cases 1, 34, 36 and 47 each receive their own instance.
      return new InoutRepository(singletonCImpl.provideInoutDaoProvider.get());
    }

    private ProductRepository productRepository() {
      // Takes four cached DAOs in the order product, inout, invoice-v2, invoice; the order must
      // match ProductRepository's constructor. One call performs four cached DAO lookups and
      // creates one new object.
      return new ProductRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideProductDaoProvider.get(), singletonCImpl.provideInoutDaoProvider.get(), singletonCImpl.provideInvoiceV2DaoProvider.get(), singletonCImpl.provideInvoiceDaoProvider.get());
    }

    private InvoiceRepository invoiceRepository() {
      // Takes the invoice, invoice-v2 and receive DAOs; used directly by many view models and also
      // inside receiveRepository and userRepository.
      return new InvoiceRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideInvoiceDaoProvider.get(), singletonCImpl.provideInvoiceV2DaoProvider.get(), singletonCImpl.provideReceiveDaoProvider.get());
    }

    private ProductUnitRepository productUnitRepository() {
      // New repository over the shared ProductUnitDAO; used by cases 9, 12, 43 and 53.
      return new ProductUnitRepository(singletonCImpl.provideProductUnitDaoProvider.get());
    }

    private PersonalLoanRepository personalLoanRepository() {
      // Context plus the cached PersonalLoanDbDAO; userRepository also builds one of these
      // internally.
      return new PersonalLoanRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePersonalLoansDaoProvider.get());
    }

    private LoanRepository loanRepository() {
      // Context plus the cached LoanDbDAO; each loan-related view model gets its own instance.
      return new LoanRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoansDaoProvider.get());
    }

    private ReceiveRepository receiveRepository() {
      // Builds its own InvoiceRepository on each call. AddReceivePageVM (case 16) therefore ends
      // up with two separate InvoiceRepository objects: one inside its ReceiveRepository and one
      // passed directly.
      return new ReceiveRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideReceiveDaoProvider.get(), invoiceRepository());
    }

    private BankNumberRepository bankNumberRepository() {
      // Wraps its own new BankSmsRepository. In case 43 MainScreenVM's BankNumberRepository and
      // InitRepository therefore each hold a different BankSmsRepository.
      return new BankNumberRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), bankSmsRepository());
    }

    private InitRepository initRepository() {
      // Same shape as bankNumberRepository: context plus a freshly built BankSmsRepository.
      return new InitRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), bankSmsRepository());
    }

    private UserRepository userRepository() {
      // The widest repository here. One call builds InvoiceRepository, CustomerRepository,
      // PersonalLoanRepository and ProductRepository, five new objects in all counting itself, and
      // performs nine DAO lookups, every one served by the root's cached providers.
      return new UserRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), invoiceRepository(), customerRepository(), personalLoanRepository(), productRepository());
    }

    private UtilRepository utilRepository() {
      // Needs only the application context; there is no database access behind it at this level.
      return new UtilRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private OtherReportRepository otherReportRepository() {
      // Wraps the cached OtherReportDAO; used only by OtherReportVM (case 47).
      return new OtherReportRepository(singletonCImpl.provideOtherReportDaoProvider.get());
    }

    private SmsPanelRepository smsPanelRepository() {
      // Context-only repository, used solely by SmsPatternDialogVM (case 57).
      return new SmsPanelRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private PurchaseRepository purchaseRepository() {
      // Context-only repository, used solely by UpgradeScreenVM (case 59).
      return new PurchaseRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private BankSmsScreenVM injectBankSmsScreenVM(BankSmsScreenVM instance) {
      // Sets the parser field after construction, so it is not available inside BankSmsScreenVM's
      // constructor. The Parser comes from the root's DoubleCheck provider, so every
      // BankSmsScreenVM from any view-model component gets the same Parser object.
      BankSmsScreenVM_MembersInjector.injectParser(instance, singletonCImpl.provideParserProvider.get());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each id must equal a case label in SwitchingProvider.get below. Ids follow the
      // alphabetical order of class names, so adding a view model in the middle shifts no existing
      // case only if the new one takes the next free number and gets a matching case.
      this.a1ReportVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.a2ReportVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.a3ReportVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.a4ReportVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.a5ReportVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.addBankSmsSheetVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.addBudgetPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.addCardPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.addCustomerVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.addInvoiceRowSheetVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.addInvoiceVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.addLoanPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.addNewProductVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.addNoteVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.addPInstallmentPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.addPLoanPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.addReceivePageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.addTransCatScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.addTransactionScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.addTransferMoneyPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.allCustomersScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.allInvoicesScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.allProductsScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.allTransactionsScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.bankSmsScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Continues at 25 exactly where initialize stopped at 24; a gap or overlap would make a
      // field build the wrong class or hit the AssertionError default.
      this.budgetTransactionsScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.budgetsScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.businessPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.calendarScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.cardsScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.catReportScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.categoryScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.customerDetailScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.devQueryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.editEntryExitProductVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.editInstallmentPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.entryExitProductVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.eventScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.installmentScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.invoiceReceivesScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.invoiceReportVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.invoiceSettingPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.loanScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.mainScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.migrateToRoomVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.nativeLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.notePageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.otherReportVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.pInstallmentsPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.payAllInstallmentPageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
    }

    @SuppressWarnings("unchecked")
    private void initialize3(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Final batch, ids 50 to 61, so all 62 view-model fields are set once the constructor
      // returns.
      this.personalLoanScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.personalVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.printBarcodeVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.productUnitsManagementVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.receivesScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.shareNoteVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.shortcutVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56);
      this.smsPatternDialogVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57);
      this.spendChequePageVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 58);
      this.upgradeScreenVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 59);
      this.warehouseValueVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 60);
      this.wizardVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 61);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Wraps a newly built map on each call, but the values are this component's provider fields,
      // so two maps from the same component share providers while each get() still builds a new
      // view model.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(hiltViewModelMapMapOfClassOfObjectAndProviderOfViewModelBuilder());
    }

    private ImmutableMap<String, javax.inject.Provider<ViewModel>> hiltViewModelMapMapOfClassOfObjectAndProviderOfViewModelBuilder() {
      // Sized for 63 entries. Sixty-two values are this component's providers, but the Parser
      // entry uses the root's DoubleCheck provider, so looking up Parser returns the one shared
      // Parser rather than a new object. The raw Provider casts let the typed providers be stored
      // where the map's value type is a provider of ViewModel.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(63)
          .put(A1ReportVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) a1ReportVMProvider))
          .put(A2ReportVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) a2ReportVMProvider))
          .put(A3ReportVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) a3ReportVMProvider))
          .put(A4ReportVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) a4ReportVMProvider))
          .put(A5ReportVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) a5ReportVMProvider))
          .put(AddBankSmsSheetVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addBankSmsSheetVMProvider))
          .put(AddBudgetPageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addBudgetPageVMProvider))
          .put(AddCardPageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addCardPageVMProvider))
          .put(AddCustomerVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addCustomerVMProvider))
          .put(AddInvoiceRowSheetVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addInvoiceRowSheetVMProvider))
          .put(AddInvoiceVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addInvoiceVMProvider))
          .put(AddLoanPageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addLoanPageVMProvider))
          .put(AddNewProductVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addNewProductVMProvider))
          .put(AddNoteVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addNoteVMProvider))
          .put(AddPInstallmentPageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addPInstallmentPageVMProvider))
          .put(AddPLoanPageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addPLoanPageVMProvider))
          .put(AddReceivePageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addReceivePageVMProvider))
          .put(AddTransCatScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addTransCatScreenVMProvider))
          .put(AddTransactionScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addTransactionScreenVMProvider))
          .put(AddTransferMoneyPageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addTransferMoneyPageVMProvider))
          .put(AllCustomersScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) allCustomersScreenVMProvider))
          .put(AllInvoicesScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) allInvoicesScreenVMProvider))
          .put(AllProductsScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) allProductsScreenVMProvider))
          .put(AllTransactionsScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) allTransactionsScreenVMProvider))
          .put(BankSmsScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) bankSmsScreenVMProvider))
          .put(BudgetTransactionsScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) budgetTransactionsScreenVMProvider))
          .put(BudgetsScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) budgetsScreenVMProvider))
          .put(BusinessPageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) businessPageVMProvider))
          .put(CalendarScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) calendarScreenVMProvider))
          .put(CardsScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) cardsScreenVMProvider))
          .put(CatReportScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) catReportScreenVMProvider))
          .put(CategoryScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) categoryScreenVMProvider))
          .put(CustomerDetailScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) customerDetailScreenVMProvider))
          .put(DevQueryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) devQueryViewModelProvider))
          .put(EditEntryExitProductVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) editEntryExitProductVMProvider))
          .put(EditInstallmentPageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) editInstallmentPageVMProvider))
          .put(EntryExitProductVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) entryExitProductVMProvider))
          .put(EventScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) eventScreenVMProvider))
          .put(InstallmentScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) installmentScreenVMProvider))
          .put(InvoiceReceivesScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) invoiceReceivesScreenVMProvider))
          .put(InvoiceReportVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) invoiceReportVMProvider))
          .put(InvoiceSettingPageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) invoiceSettingPageVMProvider))
          .put(LoanScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loanScreenVMProvider))
          .put(MainScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainScreenVMProvider))
          .put(MigrateToRoomVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) migrateToRoomVMProvider))
          .put(NativeLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) nativeLoginViewModelProvider))
          .put(NotePageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notePageVMProvider))
          .put(OtherReportVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) otherReportVMProvider))
          .put(PInstallmentsPageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pInstallmentsPageVMProvider))
          .put(Parser_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) singletonCImpl.provideParserProvider))
          .put(PayAllInstallmentPageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) payAllInstallmentPageVMProvider))
          .put(PersonalLoanScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) personalLoanScreenVMProvider))
          .put(PersonalVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) personalVMProvider))
          .put(PrintBarcodeVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) printBarcodeVMProvider))
          .put(ProductUnitsManagementVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) productUnitsManagementVMProvider))
          .put(ReceivesScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) receivesScreenVMProvider))
          .put(ShareNoteVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) shareNoteVMProvider))
          .put(ShortcutVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) shortcutVMProvider))
          .put(SmsPatternDialogVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) smsPatternDialogVMProvider))
          .put(SpendChequePageVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) spendChequePageVMProvider))
          .put(UpgradeScreenVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) upgradeScreenVMProvider))
          .put(WarehouseValueVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) warehouseValueVMProvider))
          .put(WizardVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) wizardVMProvider))
          .build();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Returns an empty map, so this component offers no view model built with assisted
      // parameters; all 62 are built only from graph dependencies.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One provider class serves all 62 view-model bindings. Instead of holding a separate factory
     * per binding, it stores an id and picks the construction in get(); it keeps no result, so
     * every get() builds a new object.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed for the life of the provider and chosen only by the initialize methods above.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dispatches on id. For example, addCardPageVMProvider was given id 7, so its get()
        // reaches case 7 and returns new AddCardPageVM(singletonCImpl.cardRepository()), with a
        // CardRepository built just for that call.
        switch (id) {
          case 0: // ir.pelrotro.wave.compose.screen.business.reportScreens.A1ReportVM 
          // Mixes levels: the customer repository comes from this view-model component, while the
          // card repository comes from the root; both are new instances per call.
          return (T) new A1ReportVM(viewModelCImpl.customerRepository(), singletonCImpl.cardRepository());

          case 1: // ir.pelrotro.wave.compose.screen.business.reportScreens.A2ReportVM 
          // Four repositories in one build; ProductRepository alone does four cached DAO lookups,
          // so this case touches every one of those DAOs.
          return (T) new A2ReportVM(viewModelCImpl.customerRepository(), viewModelCImpl.inoutRepository(), singletonCImpl.cardRepository(), viewModelCImpl.productRepository());

          case 2: // ir.pelrotro.wave.compose.screen.business.reportScreens.A3ReportVM 
          return (T) new A3ReportVM(viewModelCImpl.invoiceRepository(), viewModelCImpl.customerRepository());

          case 3: // ir.pelrotro.wave.compose.screen.business.reportScreens.A4ReportVM 
          return (T) new A4ReportVM(viewModelCImpl.customerRepository(), viewModelCImpl.invoiceRepository());

          case 4: // ir.pelrotro.wave.compose.screen.business.reportScreens.A5ReportVM 
          return (T) new A5ReportVM(viewModelCImpl.customerRepository(), singletonCImpl.cardRepository());

          case 5: // ir.pelrotro.wave.compose.screen.common.smsScreen.AddBankSmsSheetVM 
          // Builds eight repositories for one view model. receiveRepository() builds an
          // InvoiceRepository of its own, so together with the direct invoiceRepository() argument
          // this call creates two InvoiceRepository objects.
          return (T) new AddBankSmsSheetVM(viewModelCImpl.bankSmsRepository(), viewModelCImpl.personalLoanRepository(), viewModelCImpl.loanRepository(), viewModelCImpl.receiveRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository(), viewModelCImpl.customerRepository(), viewModelCImpl.invoiceRepository());

          case 6: // ir.pelrotro.wave.compose.screen.personal.budgetScreen.AddBudgetPageVM 
          return (T) new AddBudgetPageVM(singletonCImpl.budgetRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository());

          case 7: // ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM 
          return (T) new AddCardPageVM(singletonCImpl.cardRepository());

          case 8: // ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM 
          return (T) new AddCustomerVM(viewModelCImpl.customerRepository());

          case 9: // ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.AddInvoiceRowSheetVM 
          return (T) new AddInvoiceRowSheetVM(viewModelCImpl.productUnitRepository(), viewModelCImpl.productRepository());

          case 10: // ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM 
          // Besides four repositories it passes the Application object taken from the root's
          // context module; the same pattern appears in cases 20, 21, 31, 32 and 54.
          return (T) new AddInvoiceVM(viewModelCImpl.customerRepository(), viewModelCImpl.invoiceRepository(), viewModelCImpl.productRepository(), viewModelCImpl.receiveRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 11: // ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM 
          return (T) new AddLoanPageVM(viewModelCImpl.loanRepository(), singletonCImpl.cardRepository(), viewModelCImpl.customerRepository(), viewModelCImpl.catRepository(), viewModelCImpl.bankSmsRepository());

          case 12: // ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProductVM 
          return (T) new AddNewProductVM(viewModelCImpl.productRepository(), viewModelCImpl.productUnitRepository());

          case 13: // ir.pelrotro.wave.compose.screen.common.noteScreen.AddNoteVM 
          return (T) new AddNoteVM(viewModelCImpl.noteRepository(), viewModelCImpl.customerRepository());

          case 14: // ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPInstallmentPageVM 
          return (T) new AddPInstallmentPageVM(viewModelCImpl.personalLoanRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository(), viewModelCImpl.bankSmsRepository());

          case 15: // ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPLoanPageVM 
          return (T) new AddPLoanPageVM(viewModelCImpl.personalLoanRepository(), singletonCImpl.cardRepository(), viewModelCImpl.customerRepository(), viewModelCImpl.catRepository());

          case 16: // ir.pelrotro.wave.compose.screen.common.recivesScreen.AddReceivePageVM 
          return (T) new AddReceivePageVM(viewModelCImpl.receiveRepository(), singletonCImpl.cardRepository(), viewModelCImpl.customerRepository(), viewModelCImpl.catRepository(), viewModelCImpl.bankSmsRepository(), viewModelCImpl.invoiceRepository());

          case 17: // ir.pelrotro.wave.compose.screen.personal.categoryScreen.AddTransCatScreenVM 
          return (T) new AddTransCatScreenVM(viewModelCImpl.catRepository(), singletonCImpl.budgetRepository());

          case 18: // ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransactionScreenVM 
          return (T) new AddTransactionScreenVM(viewModelCImpl.personalTransactionRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository(), viewModelCImpl.bankSmsRepository());

          case 19: // ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransferMoneyPageVM 
          return (T) new AddTransferMoneyPageVM(viewModelCImpl.personalTransactionRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository(), viewModelCImpl.bankSmsRepository());

          case 20: // ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM 
          return (T) new AllCustomersScreenVM(viewModelCImpl.customerRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 21: // ir.pelrotro.wave.compose.screen.business.invoiceScreen.AllInvoicesScreenVM 
          return (T) new AllInvoicesScreenVM(viewModelCImpl.invoiceRepository(), viewModelCImpl.productRepository(), viewModelCImpl.customerRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 22: // ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM 
          return (T) new AllProductsScreenVM(viewModelCImpl.productRepository(), viewModelCImpl.invoiceRepository());

          case 23: // ir.pelrotro.wave.compose.screen.personal.transactionScreen.AllTransactionsScreenVM 
          // Takes AnyTransactionRepository straight from the root, and the root's cardRepository()
          // builds another one internally, so this call creates two separate
          // AnyTransactionRepository objects over the same DAO.
          return (T) new AllTransactionsScreenVM(viewModelCImpl.catRepository(), singletonCImpl.cardRepository(), singletonCImpl.anyTransactionRepository());

          case 24: // ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM 
          // The factory method is given bankSmsRepository() twice, which creates two separate
          // BankSmsRepository objects, and bankNumberRepository and initRepository each build a
          // third and fourth. Afterward the Parser is set through member injection before the view
          // model is returned.
          return (T) viewModelCImpl.injectBankSmsScreenVM(BankSmsScreenVM_Factory.newInstance(viewModelCImpl.bankSmsRepository(), viewModelCImpl.bankNumberRepository(), viewModelCImpl.initRepository(), viewModelCImpl.bankSmsRepository()));

          case 25: // ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetTransactionsScreenVM 
          // Both repositories come from the root, which builds each one new on every call.
          return (T) new BudgetTransactionsScreenVM(singletonCImpl.budgetRepository(), singletonCImpl.anyTransactionRepository());

          case 26: // ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetsScreenVM 
          return (T) new BudgetsScreenVM(singletonCImpl.budgetRepository());

          case 27: // ir.pelrotro.wave.compose.screen.common.mainScreen.page.BusinessPageVM 
          return (T) new BusinessPageVM(viewModelCImpl.receiveRepository(), viewModelCImpl.invoiceRepository());

          case 28: // ir.pelrotro.wave.compose.screen.common.calendarScreen.CalendarScreenVM 
          // Four repositories drawn from two levels: AnyTransactionRepository from the root, the
          // other three from this component.
          return (T) new CalendarScreenVM(singletonCImpl.anyTransactionRepository(), viewModelCImpl.noteRepository(), viewModelCImpl.customerRepository(), viewModelCImpl.invoiceRepository());

          case 29: // ir.pelrotro.wave.compose.screen.common.cardsScreen.CardsScreenVM 
          return (T) new CardsScreenVM(singletonCImpl.cardRepository(), singletonCImpl.anyTransactionRepository());

          case 30: // ir.pelrotro.wave.compose.screen.personal.categoryScreen.CatReportScreenVM 
          return (T) new CatReportScreenVM(singletonCImpl.anyTransactionRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository());

          case 31: // ir.pelrotro.wave.compose.screen.personal.categoryScreen.CategoryScreenVM 
          return (T) new CategoryScreenVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.catRepository());

          case 32: // ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM 
          return (T) new CustomerDetailScreenVM(viewModelCImpl.customerRepository(), viewModelCImpl.invoiceRepository(), viewModelCImpl.loanRepository(), viewModelCImpl.noteRepository(), viewModelCImpl.personalLoanRepository(), viewModelCImpl.receiveRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 33: // ir.pelrotro.wave.compose.screen.common.settingScreen.DevQueryViewModel 
          // Unlike the other cases, this one passes cached root objects straight through: the
          // database itself and the single DebugDataSeeder, so every DevQueryViewModel shares
          // them.
          return (T) new DevQueryViewModel(singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.debugDataSeederProvider.get());

          case 34: // ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM 
          return (T) new EditEntryExitProductVM(viewModelCImpl.inoutRepository());

          case 35: // ir.pelrotro.wave.compose.screen.personal.loanScreen.EditInstallmentPageVM 
          return (T) new EditInstallmentPageVM(viewModelCImpl.loanRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository(), viewModelCImpl.bankSmsRepository());

          case 36: // ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EntryExitProductVM 
          return (T) new EntryExitProductVM(viewModelCImpl.inoutRepository());

          case 37: // ir.pelrotro.wave.compose.screen.common.eventsScreen.EventScreenVM 
          return (T) new EventScreenVM(viewModelCImpl.eventRepository(), viewModelCImpl.receiveRepository());

          case 38: // ir.pelrotro.wave.compose.screen.personal.loanScreen.InstallmentScreenVM 
          return (T) new InstallmentScreenVM(viewModelCImpl.loanRepository());

          case 39: // ir.pelrotro.wave.compose.screen.business.invoiceScreen.InvoiceReceivesScreenVM 
          return (T) new InvoiceReceivesScreenVM(viewModelCImpl.receiveRepository(), viewModelCImpl.customerRepository());

          case 40: // ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM 
          return (T) new InvoiceReportVM(viewModelCImpl.customerRepository(), viewModelCImpl.invoiceRepository());

          case 41: // ir.pelrotro.wave.compose.screen.common.settingScreen.page.InvoiceSettingPageVM 
          return (T) new InvoiceSettingPageVM(singletonCImpl.cardRepository());

          case 42: // ir.pelrotro.wave.compose.screen.personal.loanScreen.LoanScreenVM 
          return (T) new LoanScreenVM(viewModelCImpl.loanRepository(), viewModelCImpl.customerRepository(), singletonCImpl.cardRepository());

          case 43: // ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM 
          // Nine arguments: the context, seven repositories and the root's card repository.
          // userRepository alone builds four more repositories, and bankNumberRepository and
          // initRepository each build a BankSmsRepository, so one MainScreenVM creates many
          // separate repository objects over the shared DAOs.
          return (T) new MainScreenVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.userRepository(), viewModelCImpl.utilRepository(), viewModelCImpl.eventRepository(), viewModelCImpl.productUnitRepository(), viewModelCImpl.catRepository(), singletonCImpl.cardRepository(), viewModelCImpl.bankNumberRepository(), viewModelCImpl.initRepository());

          case 44: // ir.pelrotro.wave.compose.screen.other.MigrateToRoomVM 
          return (T) new MigrateToRoomVM(viewModelCImpl.noteRepository());

          case 45: // ir.pelrotro.wave.PayWebPart.activity.NativeLoginViewModel 
          // Gets a fully built UserRepository, which brings along its own invoice, customer,
          // personal-loan and product repositories.
          return (T) new NativeLoginViewModel(viewModelCImpl.userRepository());

          case 46: // ir.pelrotro.wave.compose.screen.common.noteScreen.NotePageVM 
          return (T) new NotePageVM(viewModelCImpl.noteRepository(), viewModelCImpl.customerRepository());

          case 47: // ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportVM 
          return (T) new OtherReportVM(viewModelCImpl.inoutRepository(), viewModelCImpl.otherReportRepository());

          case 48: // ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PInstallmentsPageVM 
          return (T) new PInstallmentsPageVM(viewModelCImpl.personalLoanRepository());

          case 49: // ir.pelrotro.wave.compose.screen.personal.loanScreen.PayAllInstallmentPageVM 
          return (T) new PayAllInstallmentPageVM(viewModelCImpl.loanRepository(), singletonCImpl.cardRepository(), viewModelCImpl.catRepository(), viewModelCImpl.bankSmsRepository());

          case 50: // ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PersonalLoanScreenVM 
          return (T) new PersonalLoanScreenVM(viewModelCImpl.personalLoanRepository(), viewModelCImpl.customerRepository());

          case 51: // ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM 
          return (T) new PersonalVM(singletonCImpl.cardRepository(), singletonCImpl.anyTransactionRepository(), singletonCImpl.budgetRepository());

          case 52: // ir.pelrotro.wave.compose.screen.business.productScreen.PrintBarcodeVM 
          return (T) new PrintBarcodeVM(viewModelCImpl.productRepository());

          case 53: // ir.pelrotro.wave.compose.screen.common.settingScreen.page.ProductUnitsManagementVM 
          return (T) new ProductUnitsManagementVM(viewModelCImpl.productUnitRepository(), viewModelCImpl.productRepository());

          case 54: // ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM 
          return (T) new ReceivesScreenVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.catRepository(), singletonCImpl.cardRepository(), viewModelCImpl.customerRepository(), viewModelCImpl.receiveRepository());

          case 55: // ir.pelrotro.wave.compose.screen.common.noteScreen.ShareNoteVM 
          return (T) new ShareNoteVM(viewModelCImpl.noteRepository());

          case 56: // ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut.ShortcutVM 
          return (T) new ShortcutVM(viewModelCImpl.customerRepository(), viewModelCImpl.bankSmsRepository());

          case 57: // ir.pelrotro.wave.compose.screen.business.customerScreen.SmsPatternDialogVM 
          // Five repositories, among them a UserRepository with four nested repositories and an
          // InitRepository with its own BankSmsRepository.
          return (T) new SmsPatternDialogVM(viewModelCImpl.customerRepository(), viewModelCImpl.userRepository(), viewModelCImpl.invoiceRepository(), viewModelCImpl.smsPanelRepository(), viewModelCImpl.initRepository());

          case 58: // ir.pelrotro.wave.compose.screen.common.recivesScreen.SpendChequePageVM 
          return (T) new SpendChequePageVM(viewModelCImpl.receiveRepository(), singletonCImpl.cardRepository(), viewModelCImpl.customerRepository(), viewModelCImpl.catRepository(), viewModelCImpl.invoiceRepository());

          case 59: // ir.pelrotro.wave.compose.screen.common.UpgradeScreen.UpgradeScreenVM 
          // Passes the context first, then the two context-based repositories; none of these
          // arguments reads from the database at construction.
          return (T) new UpgradeScreenVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.purchaseRepository(), viewModelCImpl.initRepository());

          case 60: // ir.pelrotro.wave.compose.screen.business.reportScreens.WarehouseValueVM 
          return (T) new WarehouseValueVM(viewModelCImpl.productRepository());

          case 61: // ir.pelrotro.wave.compose.screen.common.mainScreen.component.business.WizardVM 
          return (T) new WizardVM(viewModelCImpl.productRepository(), viewModelCImpl.customerRepository(), viewModelCImpl.invoiceRepository());

          // Reached only if an id outside 0 to 61 was stored; the AssertionError carries the bad
          // id, so a mismatch between an initialize line and the switch shows up on the first
          // get() of that provider.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-retained component. Its only binding of its own is the retained lifecycle, and it is
   * the parent both of activity components and of view-model components.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck by initialize, so each retained component hands out exactly one
     * lifecycle object.
     */
    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // The holder from the builder is passed straight to initialize; the lifecycle provider is
      // set before any caller can call getActivityRetainedLifecycle.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The first getActivityRetainedLifecycle call runs case 0 and caches the result; later calls
      // return that same object, even from other threads, through DoubleCheck's locking.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call; every activity component built from it shares this retained
      // component as its parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached lifecycle created on first use, so activities and view models under
      // this retained component all see the same one.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch scheme as the other providers, with a single case; it is always used wrapped
     * in DoubleCheck here.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle comes from a static factory method and takes no arguments from this
          // graph.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 is a wiring error and throws with the id attached.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component. It stores only the root reference and declares no inject methods or
   * bindings of its own here.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root component. It owns the application context module and one cached provider for the
   * database, each DAO, the Parser and the DebugDataSeeder; every lower component reaches these
   * through its singletonCImpl reference.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Read directly by nested components and providers as singletonCImpl.applicationContextModule,
     * which Java allows because all of these classes are nested in the same outer class.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Every DAO case reads this provider, so all DAOs built by one root come from one database
     * object, created on the first DAO or database request.
     */
    Provider<RoomDatabase> provideAppDatabaseProvider;

    Provider<CardDbDAO> provideCardsDaoProvider;

    Provider<PersonalTransactionDbDAO> providePersonalTransactionDaoProvider;

    Provider<PersonalLoanDbDAO> providePersonalLoansDaoProvider;

    Provider<LoanDbDAO> provideLoansDaoProvider;

    Provider<BudgetDbDAO> provideBudgetDaoProvider;

    Provider<ReceiveDbDAO> provideReceiveDaoProvider;

    Provider<AnyTransactionDbDAO> provideAnyTransactionDaoProvider;

    Provider<CustomerDbDAO> provideCustomersDaoProvider;

    Provider<InoutDbDAO> provideInoutDaoProvider;

    Provider<ProductDbDAO> provideProductDaoProvider;

    Provider<InvoiceV2DbDAO> provideInvoiceV2DaoProvider;

    Provider<InvoiceDbDAO> provideInvoiceDaoProvider;

    Provider<BankSmsDbDAO> provideBankSmsDaoProvider;

    Provider<CategoryDAO> provideCatsDaoProvider;

    Provider<ProductUnitDAO> provideProductUnitDaoProvider;

    Provider<NoteDbDAO> provideNotesDaoProvider;

    /**
     * Cached once per root; the view-model map also exposes this same provider under Parser's key,
     * so both routes return the same object.
     */
    Provider<Parser> provideParserProvider;

    /**
     * Cached once per root and built over the shared database; only DevQueryViewModel (case 33)
     * uses it.
     */
    Provider<DebugDataSeeder> debugDataSeederProvider;

    Provider<EventDbDAO> provideEventsDaoProvider;

    Provider<OtherReportDAO> provideOtherReportDaoProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      // The module is stored before initialize runs; the providers created there read it only
      // later, when get() is first called.
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    @Override
    public CardRepository cardRepository() {
      // A new CardRepository on each call, built from the context, six cached DAOs and a freshly
      // built AnyTransactionRepository. The argument order must match CardRepository's
      // constructor; for example, the budget DAO comes after the AnyTransactionRepository, not
      // beside the other DAOs.
      return new CardRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideCardsDaoProvider.get(), providePersonalTransactionDaoProvider.get(), providePersonalLoansDaoProvider.get(), provideLoansDaoProvider.get(), anyTransactionRepository(), provideBudgetDaoProvider.get(), provideReceiveDaoProvider.get());
    }

    @Override
    public AnyTransactionRepository anyTransactionRepository() {
      // Not cached: each call wraps the one shared AnyTransactionDbDAO in a new repository.
      return new AnyTransactionRepository(provideAnyTransactionDaoProvider.get());
    }

    @Override
    public BudgetRepository budgetRepository() {
      // A new repository per call over the cached BudgetDbDAO; it is used by widget injection and
      // by several view models.
      return new BudgetRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideBudgetDaoProvider.get());
    }

    private BankSmsRepository bankSmsRepository() {
      // Private to the root and used only when the Parser is built, so the BankSmsRepository held
      // by the Parser is created once with it.
      return new BankSmsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideBankSmsDaoProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // The database provider is assigned first although its id is 1. Nothing is built in this
      // method, since every DoubleCheck wrapper waits for get(), so the order only matters in that
      // all fields are set before the first get(). Example: the first
      // provideCardsDaoProvider.get() runs case 0, which calls provideAppDatabaseProvider.get(),
      // which runs case 1 once and caches the database.
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<RoomDatabase>(singletonCImpl, 1));
      this.provideCardsDaoProvider = DoubleCheck.provider(new SwitchingProvider<CardDbDAO>(singletonCImpl, 0));
      this.providePersonalTransactionDaoProvider = DoubleCheck.provider(new SwitchingProvider<PersonalTransactionDbDAO>(singletonCImpl, 2));
      this.providePersonalLoansDaoProvider = DoubleCheck.provider(new SwitchingProvider<PersonalLoanDbDAO>(singletonCImpl, 3));
      this.provideLoansDaoProvider = DoubleCheck.provider(new SwitchingProvider<LoanDbDAO>(singletonCImpl, 4));
      this.provideBudgetDaoProvider = DoubleCheck.provider(new SwitchingProvider<BudgetDbDAO>(singletonCImpl, 5));
      this.provideReceiveDaoProvider = DoubleCheck.provider(new SwitchingProvider<ReceiveDbDAO>(singletonCImpl, 6));
      this.provideAnyTransactionDaoProvider = DoubleCheck.provider(new SwitchingProvider<AnyTransactionDbDAO>(singletonCImpl, 7));
      this.provideCustomersDaoProvider = DoubleCheck.provider(new SwitchingProvider<CustomerDbDAO>(singletonCImpl, 8));
      this.provideInoutDaoProvider = DoubleCheck.provider(new SwitchingProvider<InoutDbDAO>(singletonCImpl, 9));
      this.provideProductDaoProvider = DoubleCheck.provider(new SwitchingProvider<ProductDbDAO>(singletonCImpl, 10));
      this.provideInvoiceV2DaoProvider = DoubleCheck.provider(new SwitchingProvider<InvoiceV2DbDAO>(singletonCImpl, 11));
      this.provideInvoiceDaoProvider = DoubleCheck.provider(new SwitchingProvider<InvoiceDbDAO>(singletonCImpl, 12));
      this.provideBankSmsDaoProvider = DoubleCheck.provider(new SwitchingProvider<BankSmsDbDAO>(singletonCImpl, 13));
      this.provideCatsDaoProvider = DoubleCheck.provider(new SwitchingProvider<CategoryDAO>(singletonCImpl, 14));
      this.provideProductUnitDaoProvider = DoubleCheck.provider(new SwitchingProvider<ProductUnitDAO>(singletonCImpl, 15));
      this.provideNotesDaoProvider = DoubleCheck.provider(new SwitchingProvider<NoteDbDAO>(singletonCImpl, 16));
      // The Parser wrapper, once triggered, calls cardRepository() and bankSmsRepository(), which
      // reach seven DAO providers; those are all assigned in this same method, so they are ready
      // by the time any get() can run.
      this.provideParserProvider = DoubleCheck.provider(new SwitchingProvider<Parser>(singletonCImpl, 17));
      this.debugDataSeederProvider = DoubleCheck.provider(new SwitchingProvider<DebugDataSeeder>(singletonCImpl, 18));
      this.provideEventsDaoProvider = DoubleCheck.provider(new SwitchingProvider<EventDbDAO>(singletonCImpl, 19));
      this.provideOtherReportDaoProvider = DoubleCheck.provider(new SwitchingProvider<OtherReportDAO>(singletonCImpl, 20));
    }

    @Override
    public void injectApp(App app) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, meaning no module contributes a value to this multibinding.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder per call, bound to this root; each retained component it builds gets its own
      // cached lifecycle.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new builder per call; services skip the retained and activity levels.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Id-switch provider for root-level bindings. It is always wrapped in DoubleCheck in
     * initialize, so each id's get() runs once per root.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids run from 0 to 20 and must match those given in initialize; for example,
        // provideNotesDaoProvider was given 16 and reaches case 16.
        switch (id) {
          case 0: // ir.pelrotro.wave.compose.database.CardDbDAO 
          // Like every DAO case except the database itself, it asks the cached database provider
          // first, so the database is opened by whichever DAO is requested first.
          return (T) AppModule_ProvideCardsDaoFactory.provideCardsDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 1: // ir.pelrotro.wave.compose.database.RoomDatabase 
          // The only case that builds the database; it needs just the context from the module, so
          // it has no dependency on any other provider here.
          return (T) AppModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // ir.pelrotro.wave.compose.database.PersonalTransactionDbDAO 
          return (T) AppModule_ProvidePersonalTransactionDaoFactory.providePersonalTransactionDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 3: // ir.pelrotro.wave.compose.database.PersonalLoanDbDAO 
          return (T) AppModule_ProvidePersonalLoansDaoFactory.providePersonalLoansDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 4: // ir.pelrotro.wave.compose.database.LoanDbDAO 
          return (T) AppModule_ProvideLoansDaoFactory.provideLoansDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 5: // ir.pelrotro.wave.compose.database.BudgetDbDAO 
          return (T) AppModule_ProvideBudgetDaoFactory.provideBudgetDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 6: // ir.pelrotro.wave.compose.database.ReceiveDbDAO 
          return (T) AppModule_ProvideReceiveDaoFactory.provideReceiveDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 7: // ir.pelrotro.wave.compose.database.AnyTransactionDbDAO 
          return (T) AppModule_ProvideAnyTransactionDaoFactory.provideAnyTransactionDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 8: // ir.pelrotro.wave.compose.database.CustomerDbDAO 
          return (T) AppModule_ProvideCustomersDaoFactory.provideCustomersDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 9: // ir.pelrotro.wave.compose.database.InoutDbDAO 
          return (T) AppModule_ProvideInoutDaoFactory.provideInoutDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 10: // ir.pelrotro.wave.compose.database.ProductDbDAO 
          return (T) AppModule_ProvideProductDaoFactory.provideProductDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 11: // ir.pelrotro.wave.compose.database.InvoiceV2DbDAO 
          return (T) AppModule_ProvideInvoiceV2DaoFactory.provideInvoiceV2Dao(singletonCImpl.provideAppDatabaseProvider.get());

          case 12: // ir.pelrotro.wave.compose.database.InvoiceDbDAO 
          return (T) AppModule_ProvideInvoiceDaoFactory.provideInvoiceDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 13: // ir.pelrotro.wave.compose.database.BankSmsDbDAO 
          return (T) AppModule_ProvideBankSmsDaoFactory.provideBankSmsDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 14: // ir.pelrotro.wave.compose.database.CategoryDAO 
          return (T) AppModule_ProvideCatsDaoFactory.provideCatsDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 15: // ir.pelrotro.wave.compose.database.ProductUnitDAO 
          return (T) AppModule_ProvideProductUnitDaoFactory.provideProductUnitDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 16: // ir.pelrotro.wave.compose.database.NoteDbDAO 
          return (T) AppModule_ProvideNotesDaoFactory.provideNotesDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 17: // ir.pelrotro.wave.regex.Parser 
          // Builds the Parser with a CardRepository and a BankSmsRepository made right here.
          // Because this case runs once per root, those two repositories are built once and kept
          // inside the shared Parser. Neither depends on the Parser provider, so no cycle arises.
          return (T) AppModule_ProvideParserFactory.provideParser(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.cardRepository(), singletonCImpl.bankSmsRepository());

          case 18: // ir.pelrotro.wave.compose.screen.common.settingScreen.DebugDataSeeder 
          // Constructed directly over the cached database; it is the only non-DAO, non-Parser
          // object cached at this level.
          return (T) new DebugDataSeeder(singletonCImpl.provideAppDatabaseProvider.get());

          case 19: // ir.pelrotro.wave.compose.database.EventDbDAO 
          return (T) AppModule_ProvideEventsDaoFactory.provideEventsDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 20: // ir.pelrotro.wave.compose.database.OtherReportDAO 
          return (T) AppModule_ProvideOtherReportDaoFactory.provideOtherReportDao(singletonCImpl.provideAppDatabaseProvider.get());

          // Any id beyond 20 throws AssertionError carrying the id, which shows up when that
          // provider's first get() runs.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
