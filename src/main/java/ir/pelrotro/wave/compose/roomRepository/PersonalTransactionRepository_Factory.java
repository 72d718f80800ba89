/*
 * Supplies PersonalTransactionRepository objects to Dagger from two providers, one for the Context
 * and one for the transaction DAO. create() captures the providers. get() resolves them on every
 * call and forwards the results through newInstance to the constructor. No instance is kept here,
 * so any sharing of one repository has to come from scoping applied to the providers or the
 * component.
 */
package ir.pelrotro.wave.compose.roomRepository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.database.PersonalTransactionDbDAO;

public final class PersonalTransactionRepository_Factory implements Factory<PersonalTransactionRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PersonalTransactionDbDAO> personalTransactionDbDAOProvider;

  private PersonalTransactionRepository_Factory(Provider<Context> contextProvider,
      Provider<PersonalTransactionDbDAO> personalTransactionDbDAOProvider) {
    this.contextProvider = contextProvider;
    this.personalTransactionDbDAOProvider = personalTransactionDbDAOProvider;
  }

  @Override
  public PersonalTransactionRepository get() {
    // A fresh repository is constructed on each call. Scoping, if any, lives in the providers, not
    // in this factory.
    return newInstance(contextProvider.get(), personalTransactionDbDAOProvider.get());
  }

  public static PersonalTransactionRepository_Factory create(Provider<Context> contextProvider,
      Provider<PersonalTransactionDbDAO> personalTransactionDbDAOProvider) {
    return new PersonalTransactionRepository_Factory(contextProvider, personalTransactionDbDAOProvider);
  }

  /**
   * Lets code that already holds a Context and a DAO build the repository directly, without going
   * through any provider.
   */
  public static PersonalTransactionRepository newInstance(Context context,
      PersonalTransactionDbDAO personalTransactionDbDAO) {
    return new PersonalTransactionRepository(context, personalTransactionDbDAO);
  }
}
