// Stand-in for the platform's crypto utils: password hashing algorithms.
package com.e1c.g5rt.utils.crypto;

/** Password hashing algorithms; DEFAULT is PBKDF2WithHmacSHA256, 10000 iterations, 256 bits. */
public enum HashingAlgorithm {
    DEFAULT
}
