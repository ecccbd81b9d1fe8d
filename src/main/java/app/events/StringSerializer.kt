/*
 * Serializes a value by returning it unchanged as a String; any non-String value throws
 * ClassCastException.
 */
package app.events

import codecs.ValueCodec

import keys.KeyCodec

class StringSerializer(keySerializer: KeyCodec, valueSerializer: ValueCodec) : ValueSerializer(keySerializer, valueSerializer) {
    override fun serialize(value: Any): String = value as String
}
