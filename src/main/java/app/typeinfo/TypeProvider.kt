package app.typeinfo

import java.lang.reflect.Type

/** Gives the type it stands for. */
interface TypeProvider {
    fun getType(): Type
}
