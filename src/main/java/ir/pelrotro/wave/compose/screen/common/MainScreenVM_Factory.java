/*
 * Creates MainScreenVM from a user repository, a util repository and an event repository, all
 * passed to its constructor. create stores the three providers. Each get call draws one value from
 * every provider and builds a new view model. newInstance does the same from values already in
 * hand.
 */
package ir.pelrotro.wave.compose.screen.common;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.repository.UserRepository;
import ir.pelrotro.wave.compose.repository.UtilRepository;
import ir.pelrotro.wave.compose.roomRepository.EventRepository;

import javax.inject.Provider;

public final class MainScreenVM_Factory implements Factory<MainScreenVM> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UtilRepository> utilRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  /**
   * Nothing is fetched here, and the providers are first used in get.
   */
  public MainScreenVM_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UtilRepository> utilRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.utilRepositoryProvider = utilRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public MainScreenVM get() {
    // Providers are called in constructor-parameter order. Whether each returns a shared or a new
    // repository depends on its binding.
    return newInstance(userRepositoryProvider.get(), utilRepositoryProvider.get(), eventRepositoryProvider.get());
  }

  public static MainScreenVM_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<UtilRepository> utilRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    return new MainScreenVM_Factory(userRepositoryProvider, utilRepositoryProvider, eventRepositoryProvider);
  }

  /**
   * Builds the view model without touching any provider, and the arguments must follow the
   * MainScreenVM constructor order.
   */
  public static MainScreenVM newInstance(UserRepository userRepository,
      UtilRepository utilRepository, EventRepository eventRepository) {
    return new MainScreenVM(userRepository, utilRepository, eventRepository);
  }
}
