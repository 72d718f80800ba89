/*
 * Fills ExcelPickerActivity's customerRepository field for Dagger. create wraps a Provider of
 * CustomerRepository. Each injectMembers call takes one repository from that provider and passes
 * it to the static injectCustomerRepository, which assigns the field directly. Callers that
 * already hold a repository can call that static method themselves.
 */
package ir.pelrotro.wave.compose.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExcelPickerActivity_MembersInjector implements MembersInjector<ExcelPickerActivity> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private ExcelPickerActivity_MembersInjector(
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(ExcelPickerActivity instance) {
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static MembersInjector<ExcelPickerActivity> create(
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new ExcelPickerActivity_MembersInjector(customerRepositoryProvider);
  }

  public static void injectCustomerRepository(ExcelPickerActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
