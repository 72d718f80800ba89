package ir.metrix.internal.init

/**
 * Base of every module's DI component; a module registers its component in MetrixInternals so
 * other modules can reach its objects.
 */
interface MetrixModuleComponent
