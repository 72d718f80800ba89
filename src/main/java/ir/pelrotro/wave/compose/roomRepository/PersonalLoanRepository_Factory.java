/*
 * Builds PersonalLoanRepository objects for Dagger. create() stores a provider for the Context and
 * one for the DAO. Each get() pulls a value from both providers and passes them to newInstance,
 * which calls the constructor. The factory caches nothing, so whether callers share one repository
 * depends on how the surrounding component scopes it.
 */
package ir.pelrotro.wave.compose.roomRepository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.PersonalLoanDbDAO;

public final class PersonalLoanRepository_Factory implements Factory<PersonalLoanRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PersonalLoanDbDAO> personalLoanDbDAOProvider;

  private PersonalLoanRepository_Factory(Provider<Context> contextProvider,
      Provider<PersonalLoanDbDAO> personalLoanDbDAOProvider) {
    this.contextProvider = contextProvider;
    this.personalLoanDbDAOProvider = personalLoanDbDAOProvider;
  }

  @Override
  public PersonalLoanRepository get() {
    // Each call builds a new repository. The Context is resolved before the DAO, matching the
    // constructor's argument order.
    return newInstance(contextProvider.get(), personalLoanDbDAOProvider.get());
  }

  public static PersonalLoanRepository_Factory create(Provider<Context> contextProvider,
      Provider<PersonalLoanDbDAO> personalLoanDbDAOProvider) {
    return new PersonalLoanRepository_Factory(contextProvider, personalLoanDbDAOProvider);
  }

  public static PersonalLoanRepository newInstance(Context context,
      PersonalLoanDbDAO personalLoanDbDAO) {
    return new PersonalLoanRepository(context, personalLoanDbDAO);
  }
}
