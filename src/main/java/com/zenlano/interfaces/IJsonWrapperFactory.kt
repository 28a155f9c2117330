package com.zenlano.interfaces

/**
 * Wraps the objects it knows as [IJsonWrapper]s; any other object makes [createInstance] throw
 * [NotImplementedError].
 */
interface IJsonWrapperFactory {
    fun createInstance(item: Any): IJsonWrapper

    companion object Companion_2 {
        /**
         * @return whether the factory can wrap the item.
         */
        fun canCreateInstance(factory: IJsonWrapperFactory?, item: Any?): Boolean {
            if (factory == null || item == null) return false
            return try {
                factory.createInstance(item)
                true
            } catch (e: NotImplementedError) {
                false
            }
        }
    }
}
