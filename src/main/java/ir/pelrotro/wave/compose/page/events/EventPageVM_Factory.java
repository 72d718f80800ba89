/*
 * Builds EventPageVM for the dependency graph from an EventRepository provider and a
 * ReceiveRepository provider. get() fetches one value from each and forwards them to newInstance
 * in constructor order. create() and newInstance are the static entry points for wrapping
 * providers or building the view model directly.
 */
package ir.pelrotro.wave.compose.page.events;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.EventRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;

import javax.inject.Provider;

public final class EventPageVM_Factory implements Factory<EventPageVM> {
  private final Provider<EventRepository> repositoryProvider;

  private final Provider<ReceiveRepository> receiveRepositoryProvider;

  public EventPageVM_Factory(Provider<EventRepository> repositoryProvider,
      Provider<ReceiveRepository> receiveRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.receiveRepositoryProvider = receiveRepositoryProvider;
  }

  @Override
  public EventPageVM get() {
    // Both providers are queried on each call, so the scoping of the repositories decides whether
    // view models share them.
    return newInstance(repositoryProvider.get(), receiveRepositoryProvider.get());
  }

  public static EventPageVM_Factory create(Provider<EventRepository> repositoryProvider,
      Provider<ReceiveRepository> receiveRepositoryProvider) {
    return new EventPageVM_Factory(repositoryProvider, receiveRepositoryProvider);
  }

  public static EventPageVM newInstance(EventRepository repository,
      ReceiveRepository receiveRepository) {
    return new EventPageVM(repository, receiveRepository);
  }
}
