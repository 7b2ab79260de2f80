/*
 * Defines a file-private exception that carries only a text message.
 */
package ru.renbenor.lightcheck.API

private class ProviderException(message: String) : Exception(message)
