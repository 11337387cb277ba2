package pl.garrofen.feature.mydiet.network.service

/**
 * My-diet endpoints. Nothing calls one yet.
 */
interface MyDietService
