/*
 * Stores server trees in an embedded H2 database and rebuilds them. save replaces every row under
 * one top-level id and then writes the tree depth-first, giving each node a number and its
 * parent's number. findAll reads the rows in number order, so each parent exists before its
 * children are attached.
 */
package br.edu.belrivio.inf008.mediaCenter.persistencia;

import br.edu.belrivio.inf008.mediaCenter.model.Servidor;
import br.edu.belrivio.inf008.mediaCenter.model.ServidorBasico;
import br.edu.belrivio.inf008.mediaCenter.model.ServidorReplicado;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Banco H2 embutido em ~/mediacenter. Cada servidor de topo (raiz) guarda suas réplicas
// numeradas (n) em pré-ordem, cada uma apontando para o número do seu grupo (pai).
public class ServidorDAOSQL implements ServidorDAO {
    /**
     * Opened in the constructor and shared by save and findAll for the object's whole life.
     */
    private Connection conexao;

    public ServidorDAOSQL() throws SQLException {
        conexao = DriverManager.getConnection("jdbc:h2:~/mediacenter");
        try (Statement st = conexao.createStatement()) {
            // IF NOT EXISTS lets each new instance, including each test's, reuse the existing
            // table and rows. The key (raiz, n) gives each root its own numbering.
            st.execute("CREATE TABLE IF NOT EXISTS servidor (raiz VARCHAR(255), n INT, pai INT, id VARCHAR(255), "
                    + "replicado BOOLEAN, capacidade BIGINT, latencia_leitura DOUBLE PRECISION, "
                    + "latencia_escrita DOUBLE PRECISION, PRIMARY KEY (raiz, n))");
        }
    }

    public void save(Servidor servidor) throws SQLException {
        try (PreparedStatement del = conexao.prepareStatement("DELETE FROM servidor WHERE raiz = ?");
             PreparedStatement ins = conexao.prepareStatement("INSERT INTO servidor VALUES (?, ?, ?, ?, ?, ?, ?, ?)")) {
            // Deleting all rows under this root first drops replicas from an earlier save of the
            // same id, so a group later saved as a basic server leaves no child rows behind.
            del.setString(1, servidor.getId());
            del.executeUpdate();
            // Column 1 is set once here and stays bound for every row the recursion inserts, which
            // tags them all with the root's id.
            ins.setString(1, servidor.getId());
            // The one-element array is a counter shared across recursive calls. The root gets
            // number 0 and a null parent.
            inserir(ins, servidor, null, new int[1]);
        }
    }

    private void inserir(PreparedStatement ins, Servidor servidor, Integer pai, int[] contador) throws SQLException {
        // The post-increment takes the current number and then advances it. For a group holding
        // interno (with a and b) and then c, the numbers are group 0, interno 1 with pai 0, a 2
        // and b 3 with pai 1, and c 4 with pai 0.
        int n = contador[0]++;
        ins.setInt(2, n);
        // setObject with null stores SQL NULL for the root, and findAll uses that NULL to find
        // top-level rows.
        ins.setObject(3, pai);
        ins.setString(4, servidor.getId());
        ins.setBoolean(5, servidor instanceof ServidorReplicado);
        // The stored capacity is the current free space, not the total. For a replicated row,
        // findAll ignores capacity and latencies and rebuilds the node from its id alone.
        ins.setLong(6, servidor.getCapacidade());
        ins.setDouble(7, servidor.getLatenciaLeitura());
        ins.setDouble(8, servidor.getLatenciaEscrita());
        ins.executeUpdate();
        if (servidor instanceof ServidorReplicado)
            for (Servidor s : ((ServidorReplicado) servidor).getServidores())
                inserir(ins, s, n, contador);
    }

    public Collection<Servidor> findAll() throws SQLException {
        List<Servidor> servidores = new ArrayList<>();
        Map<String, Servidor> lidos = new HashMap<>();
        try (Statement st = conexao.createStatement();
             ResultSet rs = st.executeQuery("SELECT * FROM servidor ORDER BY raiz, n")) {
            while (rs.next()) {
                String raiz = rs.getString("raiz");
                Servidor s = rs.getBoolean("replicado") ? new ServidorReplicado(rs.getString("id"))
                        : new ServidorBasico(rs.getString("id"), rs.getLong("capacidade"),
                                rs.getDouble("latencia_leitura"), rs.getDouble("latencia_escrita"));
                // The key combines root and number because n restarts at 0 for each root.
                lidos.put(raiz + "/" + rs.getInt("n"), s);
                int pai = rs.getInt("pai");
                // getInt returns 0 for NULL, so wasNull is what tells a root apart from a child of
                // node 0.
                if (rs.wasNull())
                    servidores.add(s);
                else
                    ((ServidorReplicado) lidos.get(raiz + "/" + pai)).addServidor(s);
            }
        }
        return servidores;
    }
}
