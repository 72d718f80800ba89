/*
 * Declares the dependency-injection component tree that Hilt and Dagger build for the app, and it
 * only holds nested declarations. SingletonC is the root, with ActivityRetainedC and ServiceC as
 * its children. ActivityRetainedC is the parent of ActivityC and ViewModelC; ActivityC is the
 * parent of FragmentC and ViewC; FragmentC is the parent of ViewWithFragmentC. Each child is
 * linked to its parent only through a small builder module that the parent lists in its modules,
 * and that module maps the child's Builder to the library builder type. Hilt's managers look up
 * those library builder types through the entry-point interfaces each component implements, which
 * lets them create child components at runtime. A binding declared in a component's modules is
 * visible to that component and all of its descendants, but never to its parent.
 */
package ir.pelrotro.wave;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import ir.pelrotro.wave.PayWebPart.activity.NativeLoginActivity_GeneratedInjector;
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginViewModel_HiltModules;
import ir.pelrotro.wave.compose.activity.ExcelPickerActivity_GeneratedInjector;
import ir.pelrotro.wave.compose.activity.MainComposeActivity_GeneratedInjector;
import ir.pelrotro.wave.compose.di.AppModule;
import ir.pelrotro.wave.compose.repository.BankNumberRepository;
import ir.pelrotro.wave.compose.repository.InitRepository;
import ir.pelrotro.wave.compose.repository.PurchaseRepository;
import ir.pelrotro.wave.compose.repository.SmsPanelRepository;
import ir.pelrotro.wave.compose.repository.UserRepository;
import ir.pelrotro.wave.compose.repository.WizardRepository;
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EntryExitProductVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.customerScreen.SmsPatternDialogVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AllInvoicesScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.InvoiceReceivesScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.AddInvoiceRowSheetVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProductVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.productScreen.PrintBarcodeVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A1ReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A2ReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A3ReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A4ReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.A5ReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportVM_HiltModules;
import ir.pelrotro.wave.compose.screen.business.reportScreens.WarehouseValueVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.UpgradeScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.calendarScreen.CalendarScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.cardsScreen.CardsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.eventsScreen.EventScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.business.WizardVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut.ShortcutVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.BusinessPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.noteScreen.AddNoteVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.noteScreen.NotePageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.noteScreen.ShareNoteVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.recivesScreen.AddReceivePageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.recivesScreen.SpendChequePageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.settingScreen.DevQueryViewModel_HiltModules;
import ir.pelrotro.wave.compose.screen.common.settingScreen.page.InvoiceSettingPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.settingScreen.page.ProductUnitsManagementVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.smsScreen.AddBankSmsSheetVM_HiltModules;
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.other.MigrateToRoomVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.AddBudgetPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetTransactionsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.AddTransCatScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CatReportScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CategoryScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.EditInstallmentPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.InstallmentScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.LoanScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.loanScreen.PayAllInstallmentPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPInstallmentPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.AddPLoanPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PInstallmentsPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.PersonalLoanScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransactionScreenVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AddTransferMoneyPageVM_HiltModules;
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AllTransactionsScreenVM_HiltModules;
import ir.pelrotro.wave.compose.widget.BudgetWidgetConfigActivity_GeneratedInjector;
import ir.pelrotro.wave.compose.widget.ChargeWidgetConfigActivity_GeneratedInjector;
import ir.pelrotro.wave.compose.widget.ChargeWidgetEntryPoint;
import ir.pelrotro.wave.compose.widget.WidgetEntryPoint;
import ir.pelrotro.wave.regex.Parser_HiltModules;

import jakarta.inject.Singleton;

public final class App_HiltComponents {
  /**
   * Private so that nothing can create an instance; the class is only a namespace for the nested
   * modules and components below.
   */
  private App_HiltComponents() {
  }

  /**
   * Installed by SingletonC, so the subcomponents attribute makes ServiceC a child of the
   * singleton component. Nothing else declares ServiceC, so removing this module from SingletonC's
   * list would detach it from the tree.
   */
  @Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Dagger implements the method. Any request for the library's ServiceComponentBuilder then
     * receives ServiceC's own builder, so Hilt's service manager can build a ServiceC without
     * naming this class. The binding compiles only because ServiceC.Builder extends
     * ServiceComponentBuilder.
     */
    @Binds
    ServiceComponentBuilder bind(App_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Listed in SingletonC's modules, which makes ActivityRetainedC a direct child of the singleton
   * component. As a result, everything bound at singleton level can be injected into the retained
   * scope and the scopes below it.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes ActivityRetainedC.Builder as ActivityRetainedComponentBuilder. SingletonC hands this
     * builder out through the ActivityRetainedComponentBuilderEntryPoint interface it implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(App_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Listed in ActivityRetainedC's modules, so ActivityC sits under the retained component and can
   * see the view-model keys and lifecycle bindings installed there.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Lets ActivityRetainedC return ActivityC.Builder through
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint, which ActivityRetainedC
     * implements.
     */
    @Binds
    ActivityComponentBuilder bind(App_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Also listed in ActivityRetainedC's modules, so ViewModelC is a sibling of ActivityC rather
   * than its child. View-model bindings therefore cannot see anything bound only in ActivityC,
   * such as activity-level objects.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Binds ViewModelC.Builder to ViewModelComponentBuilder in ActivityRetainedC. Because
     * ActivityC is a child of ActivityRetainedC, it can reach this binding when building the
     * view-model factory.
     */
    @Binds
    ViewModelComponentBuilder bind(App_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Listed in ActivityC's modules, so ViewC is created under an activity and can use every
   * activity-level binding.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Exposed to Hilt's view manager through ViewComponentManager.ViewComponentBuilderEntryPoint,
     * which ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(App_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so FragmentC is a child of the activity component and shares its
   * bindings.
   */
  @Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * ActivityC returns this builder through
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(App_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, which makes ViewWithFragmentC the deepest component, three levels
   * below ActivityRetainedC. It can therefore see fragment, activity, retained and singleton
   * bindings.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC hands this builder out through
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        App_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      App_GeneratedInjector,
      SingletonComponent,
      GeneratedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      ChargeWidgetEntryPoint,
      WidgetEntryPoint {
  }

  /**
   * Survives configuration changes for an activity and owns the builders for ActivityC and
   * ViewModelC. Each ..._HiltModules.KeyModule listed here pairs with a BindsModule of the same
   * prefix in ViewModelC. The two lists name the same set of view models, so a view model added to
   * one list must also be added to the other. The lifecycle module provides the retained-lifecycle
   * binding, which is also exposed through the ActivityRetainedLifecycleEntryPoint interface. The
   * SavedStateHandle module is installed here so that view models built under this component can
   * receive saved state.
   */
  @Subcomponent(
      modules = {
          A1ReportVM_HiltModules.KeyModule.class,
          A2ReportVM_HiltModules.KeyModule.class,
          A3ReportVM_HiltModules.KeyModule.class,
          A4ReportVM_HiltModules.KeyModule.class,
          A5ReportVM_HiltModules.KeyModule.class,
          AddBankSmsSheetVM_HiltModules.KeyModule.class,
          AddBudgetPageVM_HiltModules.KeyModule.class,
          AddCardPageVM_HiltModules.KeyModule.class,
          AddCustomerVM_HiltModules.KeyModule.class,
          AddInvoiceRowSheetVM_HiltModules.KeyModule.class,
          AddInvoiceVM_HiltModules.KeyModule.class,
          AddLoanPageVM_HiltModules.KeyModule.class,
          AddNewProductVM_HiltModules.KeyModule.class,
          AddNoteVM_HiltModules.KeyModule.class,
          AddPInstallmentPageVM_HiltModules.KeyModule.class,
          AddPLoanPageVM_HiltModules.KeyModule.class,
          AddReceivePageVM_HiltModules.KeyModule.class,
          AddTransCatScreenVM_HiltModules.KeyModule.class,
          AddTransactionScreenVM_HiltModules.KeyModule.class,
          AddTransferMoneyPageVM_HiltModules.KeyModule.class,
          AllCustomersScreenVM_HiltModules.KeyModule.class,
          AllInvoicesScreenVM_HiltModules.KeyModule.class,
          AllProductsScreenVM_HiltModules.KeyModule.class,
          AllTransactionsScreenVM_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BankSmsScreenVM_HiltModules.KeyModule.class,
          BudgetTransactionsScreenVM_HiltModules.KeyModule.class,
          BudgetsScreenVM_HiltModules.KeyModule.class,
          BusinessPageVM_HiltModules.KeyModule.class,
          CalendarScreenVM_HiltModules.KeyModule.class,
          CardsScreenVM_HiltModules.KeyModule.class,
          CatReportScreenVM_HiltModules.KeyModule.class,
          CategoryScreenVM_HiltModules.KeyModule.class,
          CustomerDetailScreenVM_HiltModules.KeyModule.class,
          DevQueryViewModel_HiltModules.KeyModule.class,
          EditEntryExitProductVM_HiltModules.KeyModule.class,
          EditInstallmentPageVM_HiltModules.KeyModule.class,
          EntryExitProductVM_HiltModules.KeyModule.class,
          EventScreenVM_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          InstallmentScreenVM_HiltModules.KeyModule.class,
          InvoiceReceivesScreenVM_HiltModules.KeyModule.class,
          InvoiceReportVM_HiltModules.KeyModule.class,
          InvoiceSettingPageVM_HiltModules.KeyModule.class,
          LoanScreenVM_HiltModules.KeyModule.class,
          MainScreenVM_HiltModules.KeyModule.class,
          MigrateToRoomVM_HiltModules.KeyModule.class,
          NativeLoginViewModel_HiltModules.KeyModule.class,
          NotePageVM_HiltModules.KeyModule.class,
          OtherReportVM_HiltModules.KeyModule.class,
          PInstallmentsPageVM_HiltModules.KeyModule.class,
          Parser_HiltModules.KeyModule.class,
          PayAllInstallmentPageVM_HiltModules.KeyModule.class,
          PersonalLoanScreenVM_HiltModules.KeyModule.class,
          PersonalVM_HiltModules.KeyModule.class,
          PrintBarcodeVM_HiltModules.KeyModule.class,
          ProductUnitsManagementVM_HiltModules.KeyModule.class,
          ReceivesScreenVM_HiltModules.KeyModule.class,
          ShareNoteVM_HiltModules.KeyModule.class,
          ShortcutVM_HiltModules.KeyModule.class,
          SmsPatternDialogVM_HiltModules.KeyModule.class,
          SpendChequePageVM_HiltModules.KeyModule.class,
          UpgradeScreenVM_HiltModules.KeyModule.class,
          WarehouseValueVM_HiltModules.KeyModule.class,
          WizardVM_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Has an empty body because every method comes from ActivityRetainedComponentBuilder.
    // Extending that type is what allows ActivityRetainedCBuilderModule to bind it.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Created once per activity instance. Its modules attach FragmentC and ViewC and add the
   * activity-level and default view-model-factory bindings. Each *_GeneratedInjector interface
   * adds an inject method, so the five listed activities are injected only from this component.
   * Any other activity that needs injection must add its injector here.
   * DefaultViewModelFactories.ActivityEntryPoint and the ActivityCreatorEntryPoint let the
   * activity build its view-model factory. That factory reads the keys from ActivityRetainedC and
   * gets ViewModelC builders from the binding in ViewModelCBuilderModule.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      NativeLoginActivity_GeneratedInjector,
      BudgetWidgetConfigActivity_GeneratedInjector,
      ChargeWidgetConfigActivity_GeneratedInjector,
      MainComposeActivity_GeneratedInjector,
      ExcelPickerActivity_GeneratedInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Provides no methods of its own and relies on ActivityComponentBuilder.
    // ActivityCBuilderModule depends on this subtype relation.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Created per fragment. DefaultViewModelFactories.FragmentEntryPoint gives fragments the same
   * view-model factory path that activities use. The ViewWithFragment builder entry point lets
   * views attached to a fragment get a component under this one.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Inherits all builder methods from FragmentComponentBuilder, which FragmentCBuilderModule
     * binds it to.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component with no modules and no children; it only sees bindings inherited from ActivityC
   * and the components above it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule; the body stays empty.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Leaf component under FragmentC with no modules. Views built from it can reach fragment-scoped
   * bindings, which ViewC cannot.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Created for each view model that the factory builds. Each BindsModule contributes its view
   * model to the provider map that HiltViewModelFactory reads through
   * ViewModelFactoriesEntryPoint. HiltWrapper_HiltViewModelFactory_ViewModelModule supplies the
   * factory-side bindings. The six repository classes are listed directly as modules, so Dagger
   * processes them as modules. Because ViewModelC has no child component, their bindings are
   * visible only inside ViewModelC. For example, a view model requested from MainComposeActivity
   * goes through ActivityC's factory entry point. The factory then checks the keys bound in
   * ActivityRetainedC, builds a ViewModelC, and looks the view model up in this component's map.
   */
  @Subcomponent(
      modules = {
          A1ReportVM_HiltModules.BindsModule.class,
          A2ReportVM_HiltModules.BindsModule.class,
          A3ReportVM_HiltModules.BindsModule.class,
          A4ReportVM_HiltModules.BindsModule.class,
          A5ReportVM_HiltModules.BindsModule.class,
          AddBankSmsSheetVM_HiltModules.BindsModule.class,
          AddBudgetPageVM_HiltModules.BindsModule.class,
          AddCardPageVM_HiltModules.BindsModule.class,
          AddCustomerVM_HiltModules.BindsModule.class,
          AddInvoiceRowSheetVM_HiltModules.BindsModule.class,
          AddInvoiceVM_HiltModules.BindsModule.class,
          AddLoanPageVM_HiltModules.BindsModule.class,
          AddNewProductVM_HiltModules.BindsModule.class,
          AddNoteVM_HiltModules.BindsModule.class,
          AddPInstallmentPageVM_HiltModules.BindsModule.class,
          AddPLoanPageVM_HiltModules.BindsModule.class,
          AddReceivePageVM_HiltModules.BindsModule.class,
          AddTransCatScreenVM_HiltModules.BindsModule.class,
          AddTransactionScreenVM_HiltModules.BindsModule.class,
          AddTransferMoneyPageVM_HiltModules.BindsModule.class,
          AllCustomersScreenVM_HiltModules.BindsModule.class,
          AllInvoicesScreenVM_HiltModules.BindsModule.class,
          AllProductsScreenVM_HiltModules.BindsModule.class,
          AllTransactionsScreenVM_HiltModules.BindsModule.class,
          BankNumberRepository.class,
          BankSmsScreenVM_HiltModules.BindsModule.class,
          BudgetTransactionsScreenVM_HiltModules.BindsModule.class,
          BudgetsScreenVM_HiltModules.BindsModule.class,
          BusinessPageVM_HiltModules.BindsModule.class,
          CalendarScreenVM_HiltModules.BindsModule.class,
          CardsScreenVM_HiltModules.BindsModule.class,
          CatReportScreenVM_HiltModules.BindsModule.class,
          CategoryScreenVM_HiltModules.BindsModule.class,
          CustomerDetailScreenVM_HiltModules.BindsModule.class,
          DevQueryViewModel_HiltModules.BindsModule.class,
          EditEntryExitProductVM_HiltModules.BindsModule.class,
          EditInstallmentPageVM_HiltModules.BindsModule.class,
          EntryExitProductVM_HiltModules.BindsModule.class,
          EventScreenVM_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InitRepository.class,
          InstallmentScreenVM_HiltModules.BindsModule.class,
          InvoiceReceivesScreenVM_HiltModules.BindsModule.class,
          InvoiceReportVM_HiltModules.BindsModule.class,
          InvoiceSettingPageVM_HiltModules.BindsModule.class,
          LoanScreenVM_HiltModules.BindsModule.class,
          MainScreenVM_HiltModules.BindsModule.class,
          MigrateToRoomVM_HiltModules.BindsModule.class,
          NativeLoginViewModel_HiltModules.BindsModule.class,
          NotePageVM_HiltModules.BindsModule.class,
          OtherReportVM_HiltModules.BindsModule.class,
          PInstallmentsPageVM_HiltModules.BindsModule.class,
          Parser_HiltModules.BindsModule.class,
          PayAllInstallmentPageVM_HiltModules.BindsModule.class,
          PersonalLoanScreenVM_HiltModules.BindsModule.class,
          PersonalVM_HiltModules.BindsModule.class,
          PrintBarcodeVM_HiltModules.BindsModule.class,
          ProductUnitsManagementVM_HiltModules.BindsModule.class,
          PurchaseRepository.class,
          ReceivesScreenVM_HiltModules.BindsModule.class,
          ShareNoteVM_HiltModules.BindsModule.class,
          ShortcutVM_HiltModules.BindsModule.class,
          SmsPanelRepository.class,
          SmsPatternDialogVM_HiltModules.BindsModule.class,
          SpendChequePageVM_HiltModules.BindsModule.class,
          UpgradeScreenVM_HiltModules.BindsModule.class,
          UserRepository.class,
          WarehouseValueVM_HiltModules.BindsModule.class,
          WizardRepository.class,
          WizardVM_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule; the factory uses it to create
    // one ViewModelC per view model.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Leaf component under SingletonC with no modules of its own, so services can only inject
   * bindings from the singleton scope.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder by ServiceCBuilderModule. SingletonC exposes it through
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
