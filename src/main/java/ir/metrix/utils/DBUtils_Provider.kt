/*
 * Creates one DBUtils from the context given by Context_Provider on the first get and returns that
 * same instance on later calls.
 */
package ir.metrix.utils

import ir.metrix.di.Context_Provider
import ir.metrix.internal.utils.common.di.Provider

internal object DBUtils_Provider : Provider<DBUtils> {
    private var instance: DBUtils? = null

    override fun get(): DBUtils {
        if (instance == null) {
            instance = DBUtils(
                    Context_Provider.get()
            )
        }
        return instance!!
    }
}
