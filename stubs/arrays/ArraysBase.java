// Stand-in for the Kotlin stdlib facade part that arrays.ArrayFormatter extends (kotlin.collections.unsigned.UArraysKt's
// JVM part, not extendable from Java); it adds nothing.
package arrays;

abstract class ArraysBase {
}
