/*
 * A Unit subtype that adds no fields or methods of its own.
 */
package com.ralrito.common;

/**
 * 推送
 *
 */
public final class Push extends Unit
{
    private static final long serialVersionUID = 1L;
}
