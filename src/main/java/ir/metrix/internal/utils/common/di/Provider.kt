/*
 * Single-method supplier contract that every *_Provider object implements.
 */
package ir.metrix.internal.utils.common.di

/**
 * A source of one dependency. Each `*_Provider` object decides by itself whether get() hands out
 * one shared instance or a new one.
 */
interface Provider<T> {
    fun get(): T
}
