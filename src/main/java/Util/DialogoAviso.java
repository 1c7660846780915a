/*
 * Modal or modeless yes/no dialog that shows an HTML-wrapped message and records which button
 * closed it. Both buttons go through cerrar, which stores the result before hiding and disposing
 * the window. A caller that shows the dialog modally therefore reads getReturnStatus after
 * setVisible(true) returns. Closing with the window's own close control bypasses cerrar and leaves
 * the initial RET_CANCEL.
 */
package Util;

import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** Pregunta de confirmacion: getReturnStatus() da RET_OK si el usuario respondio SI. */
public class DialogoAviso extends javax.swing.JDialog {

    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;

    /**
     * Starts as RET_CANCEL, so any way of closing other than pressing SI reports a cancel.
     */
    private int returnStatus = RET_CANCEL;

    public DialogoAviso(java.awt.Window parent, boolean modal, String mensaje) {
        // modal true maps to Dialog.DEFAULT_MODALITY_TYPE, which is application-modal. false gives
        // a modeless window whose setVisible returns at once, before any answer exists.
        super(parent, modal ? DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
        initComponents();
        // The text is placed inside html and center tags, so the label wraps and centers it. Any
        // markup characters in mensaje are interpreted as HTML.
        lblMensaje.setText("<html><center>" + mensaje + "</center></html>");
        // Runs after initComponents has called pack, so the dialog is centered on parent using its
        // final size.
        setLocationRelativeTo(parent);
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    private void initComponents() {
        lblMensaje = new JLabel();
        btnSi = new JButton();
        btnNo = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("AVISO");

        lblMensaje.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        lblMensaje.setHorizontalAlignment(SwingConstants.CENTER);

        btnSi.setText("SI");
        btnSi.addActionListener(evt -> cerrar(RET_OK));
        btnNo.setText("NO");
        btnNo.addActionListener(evt -> cerrar(RET_CANCEL));
        btnNo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                // Enter on a focused button calls doClick, which fires the same action listener as
                // a mouse click and so reaches cerrar.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnNo.doClick();
                }
            }
        });
        btnSi.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnSi.doClick();
                }
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(lblMensaje, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btnSi, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(30, 30, 30)
                        .addComponent(btnNo, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblMensaje, javax.swing.GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btnSi)
                    .addComponent(btnNo))
                .addContainerGap())
        );
        pack();
    }

    /**
     * Assigns the status first, so it is already set when a modal setVisible(true) returns in the
     * caller.
     */
    private void cerrar(int estado) {
        returnStatus = estado;
        setVisible(false);
        dispose();
    }

    private JButton btnNo;
    private JButton btnSi;
    private JLabel lblMensaje;
}
