/*
 * Three marker symbols that SelectImplementation compares its state against for the registering,
 * completed and cancelled cases.
 */
package app.select

@PublishedApi
internal val STATE_REG = app.select.handle.SelectSymbol("STATE_REG", 0)

@PublishedApi
internal val STATE_COMPLETED = app.select.handle.SelectSymbol("STATE_COMPLETED", 0)

@PublishedApi
internal val STATE_CANCELLED = app.select.handle.SelectSymbol("STATE_CANCELLED", 0)
