/*
 * Fills the customerRepository field of an ExcelPickerActivity that already exists.
 * injectMembers() pulls a repository from the stored provider and passes it to the static
 * injectCustomerRepository(), which assigns the field directly.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.MembersInjector;

import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;

import javax.inject.Provider;

public final class ExcelPickerActivity_MembersInjector implements MembersInjector<ExcelPickerActivity> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public ExcelPickerActivity_MembersInjector(
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  public static MembersInjector<ExcelPickerActivity> create(
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new ExcelPickerActivity_MembersInjector(customerRepositoryProvider);
  }

  @Override
  public void injectMembers(ExcelPickerActivity instance) {
    // The provider is asked again on each injection. Whether activities share one repository
    // depends on its scoping.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCustomerRepository(ExcelPickerActivity instance,
      CustomerRepository customerRepository) {
    // This is a direct field write, so the activity's field must be visible to this package.
    // Calling it again overwrites the earlier repository.
    instance.customerRepository = customerRepository;
  }
}
