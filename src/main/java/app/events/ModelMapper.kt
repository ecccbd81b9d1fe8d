/*
 * Converts each kind of variable declaration into the matching variable value, keeping its name
 * and value; bool declarations become BooleanValue and number declarations DoubleValue. The when
 * is an expression with no else branch, so a new declaration subtype stops this from compiling
 * until a branch is added for it.
 */
package app.events

import android.net.Uri

import org.json.JSONArray
import org.json.JSONObject

import schema.VariableDeclaration

import variables.VariableValue

object ModelMapper {
    @JvmStatic
    fun toDomain(declaration: VariableDeclaration): VariableValue = when (declaration) {
        is VariableDeclaration.BoolDeclaration -> {
            VariableValue.BooleanValue(declaration.value.name, declaration.value.value)
        }
        is VariableDeclaration.IntegerDeclaration -> {
            VariableValue.IntegerValue(declaration.value.name, declaration.value.value)
        }
        is VariableDeclaration.NumberDeclaration -> {
            VariableValue.DoubleValue(declaration.value.name, declaration.value.value)
        }
        is VariableDeclaration.StrDeclaration -> {
            VariableValue.StringValue(declaration.value.name, declaration.value.value)
        }
        is VariableDeclaration.ColorDeclaration -> {
            VariableValue.ColorValue(declaration.value.name, declaration.value.value)
        }
        is VariableDeclaration.UrlDeclaration -> {
            // These casts throw if the stored name is not a String, or if the value is not the
            // expected Uri, JSONObject or JSONArray.
            VariableValue.UrlValue(declaration.value.name as String, declaration.value.value as Uri)
        }
        is VariableDeclaration.DictDeclaration -> {
            VariableValue.DictValue(declaration.value.name as String, declaration.value.value as JSONObject)
        }
        is VariableDeclaration.ArrayDeclaration -> {
            VariableValue.ArrayValue(declaration.value.name as String, declaration.value.value as JSONArray)
        }
    }
}
