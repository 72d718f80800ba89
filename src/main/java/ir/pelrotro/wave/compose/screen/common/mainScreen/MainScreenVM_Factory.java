/*
 * Builds MainScreenVM objects by holding one Provider for each of the view model's nine
 * constructor dependencies. Callers get a factory only through the static create method. Each call
 * to get asks every provider for a value and passes the values to newInstance in constructor
 * order. The factory keeps no state besides the providers, so every get returns a new MainScreenVM
 * built from whatever the providers return at that moment.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.pelrotro.wave.compose.repository.BankNumberRepository;
import ir.pelrotro.wave.compose.repository.InitRepository;
import ir.pelrotro.wave.compose.repository.UserRepository;
import ir.pelrotro.wave.compose.repository.UtilRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.EventRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductUnitRepository;

/**
 * Implements Dagger's Factory so the view model can be requested through the same get call as any
 * other binding.
 */
public final class MainScreenVM_Factory implements Factory<MainScreenVM> {
  /**
   * Each provider field stands for one MainScreenVM constructor argument and is queried once per
   * get call, never when the factory is created.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UtilRepository> utilRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<ProductUnitRepository> unitRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<BankNumberRepository> bankNumberRepositoryProvider;

  private final Provider<InitRepository> initRepositoryProvider;

  /**
   * Private, so every instance comes from create; the providers are stored as given and not called
   * yet.
   */
  private MainScreenVM_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UtilRepository> utilRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ProductUnitRepository> unitRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider, Provider<CardRepository> cardRepositoryProvider,
      Provider<BankNumberRepository> bankNumberRepositoryProvider,
      Provider<InitRepository> initRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.utilRepositoryProvider = utilRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.unitRepositoryProvider = unitRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.bankNumberRepositoryProvider = bankNumberRepositoryProvider;
    this.initRepositoryProvider = initRepositoryProvider;
  }

  @Override
  public MainScreenVM get() {
    // Dependencies are resolved here, once per view model, so a scoped provider may hand back a
    // shared repository while an unscoped one builds a new one each time.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), utilRepositoryProvider.get(), eventRepositoryProvider.get(), unitRepositoryProvider.get(), catRepositoryProvider.get(), cardRepositoryProvider.get(), bankNumberRepositoryProvider.get(), initRepositoryProvider.get());
  }

  /**
   * Static entry point for wiring: it only wraps the providers, so building the factory triggers
   * no repository construction.
   */
  public static MainScreenVM_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UtilRepository> utilRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ProductUnitRepository> unitRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider, Provider<CardRepository> cardRepositoryProvider,
      Provider<BankNumberRepository> bankNumberRepositoryProvider,
      Provider<InitRepository> initRepositoryProvider) {
    return new MainScreenVM_Factory(contextProvider, userRepositoryProvider, utilRepositoryProvider, eventRepositoryProvider, unitRepositoryProvider, catRepositoryProvider, cardRepositoryProvider, bankNumberRepositoryProvider, initRepositoryProvider);
  }

  /**
   * Constructs the view model from dependencies that are already resolved; get delegates here so
   * both paths use a single argument order.
   */
  public static MainScreenVM newInstance(Context context, UserRepository userRepository,
      UtilRepository utilRepository, EventRepository eventRepository,
      ProductUnitRepository unitRepository, CatRepository catRepository,
      CardRepository cardRepository, BankNumberRepository bankNumberRepository,
      InitRepository initRepository) {
    return new MainScreenVM(context, userRepository, utilRepository, eventRepository, unitRepository, catRepository, cardRepository, bankNumberRepository, initRepository);
  }
}
