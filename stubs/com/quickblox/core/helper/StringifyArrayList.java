/*
 * Stand-in for the QuickBlox chat SDK, a sign-in and chat service that is not rebuilt here.
 */
package com.quickblox.core.helper;

import java.util.ArrayList;

public class StringifyArrayList<E> extends ArrayList<E> {
}
