/*
 * Gives the offered diets as one Rx Single of the network model.
 */
package pl.garrofen.feature.chooseadiet.repository

import io.reactivex.Single
import pl.garrofen.feature.chooseadiet.network.model.NetworkDiet

interface ChooseADietRepository {
    fun getDiets(): Single<NetworkDiet>
}
