/*
 * Builds EventScreenVM instances for dependency injection from an EventRepository provider and a
 * ReceiveRepository provider. get() takes one value from each, and newInstance() passes them to
 * the constructor.
 */
package ir.pelrotro.wave.compose.screen.common.eventsScreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.roomRepository.EventRepository;
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventScreenVM_Factory implements Factory<EventScreenVM> {
  private final Provider<EventRepository> repositoryProvider;

  private final Provider<ReceiveRepository> receiveRepositoryProvider;

  private EventScreenVM_Factory(Provider<EventRepository> repositoryProvider,
      Provider<ReceiveRepository> receiveRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.receiveRepositoryProvider = receiveRepositoryProvider;
  }

  @Override
  public EventScreenVM get() {
    // Each call returns a new view model. The event repository is requested first, then the
    // receive repository.
    return newInstance(repositoryProvider.get(), receiveRepositoryProvider.get());
  }

  public static EventScreenVM_Factory create(Provider<EventRepository> repositoryProvider,
      Provider<ReceiveRepository> receiveRepositoryProvider) {
    return new EventScreenVM_Factory(repositoryProvider, receiveRepositoryProvider);
  }

  // Static entry point that builds the view model from repositories already in hand, bypassing the
  // providers.
  public static EventScreenVM newInstance(EventRepository repository,
      ReceiveRepository receiveRepository) {
    return new EventScreenVM(repository, receiveRepository);
  }
}
